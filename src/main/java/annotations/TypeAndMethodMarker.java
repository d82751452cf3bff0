/*
 * Marks Java types and methods and Kotlin classes, functions and properties, and carries no
 * elements; source retention discards it at compile time, so reflection never sees it.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Target(allowedTargets = {
        AnnotationTarget.CLASS,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY
})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface TypeAndMethodMarker {
}
