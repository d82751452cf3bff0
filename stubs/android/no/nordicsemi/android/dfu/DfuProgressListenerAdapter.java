// Stand-in for Nordic's DfuProgressListenerAdapter: a DfuProgressListener that ignores every stage.
package no.nordicsemi.android.dfu;

/**
 * Only five stages here; Nordic's adapter also has empty connection, disconnection and validation
 * callbacks.
 */
public class DfuProgressListenerAdapter implements DfuProgressListener {
    @Override
    public void onDfuProcessStarting(String deviceAddress) {
    }

    @Override
    public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
    }

    @Override
    public void onDfuCompleted(String deviceAddress) {
    }

    @Override
    public void onDfuAborted(String deviceAddress) {
    }

    @Override
    public void onError(String deviceAddress, int error, int errorType, String message) {
    }
}
