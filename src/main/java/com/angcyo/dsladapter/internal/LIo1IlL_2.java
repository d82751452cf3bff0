/*
 * Declares an empty final class with no members at all.
 */
package com.angcyo.dsladapter.internal;

public final class LIo1IlL_2 {
}
