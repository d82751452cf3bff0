/*
 * Declares an empty final class with no fields or methods.
 */
package com.angcyo.dsladapter;

public final class Lol_2 {
}
