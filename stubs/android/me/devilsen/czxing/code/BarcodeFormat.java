// Stand-in for the czxing scanner library's (not served) barcode format: the one format its scan screen reads here.
package me.devilsen.czxing.code;

public enum BarcodeFormat {
    QR_CODE
}
