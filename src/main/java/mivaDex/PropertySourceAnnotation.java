/*
 * Source-only marker for Kotlin properties; the compiler drops it before the class file.
 */
package mivaDex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Target(allowedTargets = { AnnotationTarget.PROPERTY })
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Target({  })
public @interface PropertySourceAnnotation {
}
