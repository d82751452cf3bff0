/*
 * Marks Java types, fields and methods and Kotlin classes, functions, fields and properties, with
 * no elements; source retention drops it at compile time, so it is absent from class files and
 * reflection.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Target(allowedTargets = {
        AnnotationTarget.FUNCTION,
        AnnotationTarget.FIELD,
        AnnotationTarget.CLASS,
        AnnotationTarget.PROPERTY
})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface MemberMarker {
}
