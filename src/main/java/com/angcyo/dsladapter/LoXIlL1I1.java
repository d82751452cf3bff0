package com.angcyo.dsladapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import MetaAnnotations.KotlinRetention;

/**
 * Source retention only, so reflection never sees this annotation at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@KotlinRetention(AnnotationRetention.SOURCE)
public @interface LoXIlL1I1 {
}
