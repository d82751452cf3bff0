/*
 * Type-use marker dropped at compile time, pairing Java SOURCE retention with Kotlin SOURCE
 * retention.
 */
package mivaDex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * The Kotlin meta-annotations are written fully qualified because Target and Retention already
 * name the Java imports.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Target(allowedTargets = { AnnotationTarget.TYPE })
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Target(ElementType.TYPE_USE)
public @interface TypeUseSourceAnnotation {
}
