/*
 * Kotlin opt-in marker: Kotlin code that uses an API it annotates without opting in gets a
 * compiler warning; it stays in class files, is not kept at runtime, and is documented.
 */
package experimental;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.MustBeDocumented;

@Documented
@Retention(value = RetentionPolicy.CLASS)
@MustBeDocumented
@kotlin.annotation.Retention(value = AnnotationRetention.BINARY)
@SinceKotlin(version = "1.4")
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
public @interface UnstableApi {
}
