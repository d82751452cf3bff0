package mivaDex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metaannotations.KotlinRetention;
import metaannotations.KotlinTarget;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * It is kept in class files but is invisible to reflection. Java TYPE also admits interfaces,
 * while Kotlin limits it to classes.
 */
@Retention(RetentionPolicy.CLASS)
@KotlinTarget(allowedTargets = { AnnotationTarget.CLASS })
@KotlinRetention(AnnotationRetention.BINARY)
@Target(ElementType.TYPE)
public @interface ClassBinaryAnnotation {
}
