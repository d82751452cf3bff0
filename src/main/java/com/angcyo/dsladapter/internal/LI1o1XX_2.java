/*
 * Declares an empty final class that holds no state or behavior.
 */
package com.angcyo.dsladapter.internal;

public final class LI1o1XX_2 {
}
