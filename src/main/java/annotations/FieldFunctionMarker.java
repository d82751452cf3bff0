/*
 * Marks Java fields and methods and Kotlin functions and fields, and carries no elements; source
 * retention discards it at compile time, so reflection never sees it.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Target(allowedTargets = {
        AnnotationTarget.FUNCTION,
        AnnotationTarget.FIELD
})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface FieldFunctionMarker {
}
