/*
 * Type-use marker that the compiler discards, so it never reaches the class file.
 */
package app.parcelable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metaannotations.KotlinRetention;
import metaannotations.KotlinTarget;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * The Kotlin-side meta-annotations name TYPE and SOURCE, matching Java's TYPE_USE target and
 * SOURCE retention.
 */
@Retention(RetentionPolicy.SOURCE)
@KotlinTarget(allowedTargets = { AnnotationTarget.TYPE })
@KotlinRetention(AnnotationRetention.SOURCE)
@Target(ElementType.TYPE_USE)
public @interface TypeSourceAnnotation {
}
