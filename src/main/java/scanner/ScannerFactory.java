package scanner;

import android.content.Context;

import me.devilsen.czxing.ScannerManager;

public class ScannerFactory {

    /**
     * 创建 ScannerManager
     *
     * @param context Context
     * @return ScannerManager
     */
    public static ScannerManager createScanner(Context context) {
        // Builds a new ScannerManager on every call; nothing is cached or shared.
        return new ScannerManager(context);
    }
}
