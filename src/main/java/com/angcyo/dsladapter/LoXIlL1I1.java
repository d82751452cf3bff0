/*
 * Declares a member-less marker annotation kept in source only, for Java and Kotlin alike, so
 * compiled classes never carry it.
 */
package com.angcyo.dsladapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;


@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface LoXIlL1I1 {
}
