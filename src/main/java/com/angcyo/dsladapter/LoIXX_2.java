/*
 * Declares a marker annotation with no members, dropped at compile time under both Java and Kotlin
 * retention.
 */
package com.angcyo.dsladapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;


@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface LoIXX_2 {
}
