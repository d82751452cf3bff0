// Stand-in for the BLE scan library the Nordic firmware repair uses (not served): a scan over Android's LE scanner.
package blescan;

/** Starts the set-up of a {@link BleScanner}: create(), then its setters. */
public final class BleScannerBuilder {
    private BleScannerBuilder() {
    }

    public static BleScanner create() {
        return new BleScanner();
    }
}
