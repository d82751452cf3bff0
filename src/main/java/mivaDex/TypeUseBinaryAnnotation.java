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
 * CLASS retention keeps it in class files but hides it from runtime reflection; it applies to type
 * uses.
 */
@Retention(RetentionPolicy.CLASS)
@KotlinTarget(allowedTargets = { AnnotationTarget.TYPE })
@KotlinRetention(AnnotationRetention.BINARY)
@Target(ElementType.TYPE_USE)
public @interface TypeUseBinaryAnnotation {
}
