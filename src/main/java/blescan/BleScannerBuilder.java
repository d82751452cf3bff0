package blescan;

/** Starts the set-up of a {@link BleScanner}: create(), then its setters. */
public final class BleScannerBuilder {
    private BleScannerBuilder() {
    }

    public static BleScanner create() {
        return new BleScanner();
    }
}
