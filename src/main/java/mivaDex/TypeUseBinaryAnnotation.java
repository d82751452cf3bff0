/*
 * Type-use marker stored in the class file but not readable by reflection at run time.
 */
package mivaDex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * The Kotlin Target and Retention are fully qualified to avoid clashing with the imported Java
 * annotations of the same names.
 */
@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Target(allowedTargets = { AnnotationTarget.TYPE })
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Target(ElementType.TYPE_USE)
public @interface TypeUseBinaryAnnotation {
}
