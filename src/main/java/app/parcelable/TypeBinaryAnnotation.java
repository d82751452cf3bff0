/*
 * Type-use marker kept in the class file but not visible through reflection at run time.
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
 * The Kotlin-side meta-annotations name TYPE and BINARY, matching Java's TYPE_USE target and CLASS
 * retention.
 */
@Retention(RetentionPolicy.CLASS)
@KotlinTarget(allowedTargets = { AnnotationTarget.TYPE })
@KotlinRetention(AnnotationRetention.BINARY)
@Target(ElementType.TYPE_USE)
public @interface TypeBinaryAnnotation {
}
