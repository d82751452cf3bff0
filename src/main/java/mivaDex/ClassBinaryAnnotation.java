/*
 * Class-level marker stored in the class file but not visible to run-time reflection.
 */
package mivaDex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Kotlin's Target and Retention are fully qualified because the simple names are already imported
 * from java.lang.annotation.
 */
@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Target(allowedTargets = { AnnotationTarget.CLASS })
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Target(ElementType.TYPE)
public @interface ClassBinaryAnnotation {
}
