/*
 * Marker annotation for type declarations, recorded in the class file but not readable by
 * reflection at run time.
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
 * The Kotlin-side meta-annotations declare a CLASS target and BINARY retention to match the Java
 * settings.
 */
@Retention(RetentionPolicy.CLASS)
@KotlinTarget(allowedTargets = { AnnotationTarget.CLASS })
@KotlinRetention(AnnotationRetention.BINARY)
@Target(ElementType.TYPE)
public @interface ClassAnnotation {
}
