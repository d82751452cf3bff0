// Stand-in for Nordic's DfuProgressListener: the stages of an update, by device address.
package no.nordicsemi.android.dfu;

public interface DfuProgressListener {
    void onDfuProcessStarting(String deviceAddress);

    void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal);

    void onDfuCompleted(String deviceAddress);

    void onDfuAborted(String deviceAddress);

    void onError(String deviceAddress, int error, int errorType, String message);
}
