/*
 * Source-only marker that the compiler discards; its Kotlin-side target is PROPERTY.
 */
package app.parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metaannotations.KotlinRetention;
import metaannotations.KotlinTarget;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.SOURCE)
@KotlinTarget(allowedTargets = { AnnotationTarget.PROPERTY })
@KotlinRetention(AnnotationRetention.SOURCE)
@Target({  })
public @interface PropertyAnnotation {
}
