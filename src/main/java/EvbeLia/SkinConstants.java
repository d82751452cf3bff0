/*
 * Holds compile-time debug and build-type flags and a constraint tag string.
 */
package EvbeLia;

public final class SkinConstants {

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

    public static final String CONSTRAINT_TAG = "skin.support.constraint";
}
