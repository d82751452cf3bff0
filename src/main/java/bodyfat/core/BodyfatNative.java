/*
 * Loads the Bodyfat_SDK native library when the class is first initialised, and otherwise adds
 * nothing to BodyfatBase.
 */
package bodyfat.core;

public class BodyfatNative extends BodyfatBase {

    static {
        System.loadLibrary("Bodyfat_SDK");
    }

}
