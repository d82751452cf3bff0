/*
 * Process-wide holder for two callbacks. One receives an activity, a string and its BarcodeFormat;
 * the other is told of start and of activity results. The class only stores and returns them:
 * nothing here calls them, and both are null until set.
 */
package app.scan;

import android.app.Activity;
import android.content.Intent;

import me.devilsen.czxing.code.BarcodeFormat;

public class ScanLauncher {

    /**
     * The JVM initializes Holder on first use, so INSTANCE is built once and lazily. The public
     * constructor can still make separate instances with their own listeners.
     */
    public static final class Holder {
        public static final ScanLauncher INSTANCE = new ScanLauncher();

        public static ScanLauncher getInstance() {
            return INSTANCE;
        }
    }

    public interface ScanCallback {
        void onScan(final Activity activity, String s, BarcodeFormat format);
    }

    public interface ResultCallback {
        void onStart(Activity activity);

        void onResult(int requestCode, Intent result);
    }

    public ResultCallback resultListener;
    public ScanCallback scanListener;

    public static ScanLauncher getInstance() {
        return Holder.getInstance();
    }

    public ScanLauncher() {
    }

    public void setResultListener(ResultCallback resultListener) {
        this.resultListener = resultListener;
    }

    public void setScanListener(ScanCallback scanListener) {
        this.scanListener = scanListener;
    }

    public ScanCallback getScanListener() {
        return scanListener;
    }

    public ResultCallback getResultListener() {
        return resultListener;
    }
}
