/*
 * Defines five int mode constants: MODE_NONE is -1 and the rest run from 0 to 3.
 */
package com.telnevio.smartv3.view;

public class ViewModes {
    public static final int MODE_NONE = -1;
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;
    public static final int MODE_FOURTH = 3;
}
