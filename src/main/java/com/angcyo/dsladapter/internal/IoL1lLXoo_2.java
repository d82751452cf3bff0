/*
 * Declares an empty final class with no fields or methods.
 */
package com.angcyo.dsladapter.internal;

public final class IoL1lLXoo_2 {
}
