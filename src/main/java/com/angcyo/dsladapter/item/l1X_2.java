/*
 * Declares an empty interface with no methods to implement.
 */
package com.angcyo.dsladapter.item;

public interface l1X_2 {
}
