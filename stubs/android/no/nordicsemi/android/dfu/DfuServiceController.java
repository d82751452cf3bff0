// Stand-in for Nordic's DfuServiceController: lets the caller abort the update started by DfuServiceInitiator.
package no.nordicsemi.android.dfu;

public final class DfuServiceController {
    private volatile boolean mAborted;

    DfuServiceController() {
    }

    public void abort() {
        mAborted = true;
    }

    public boolean isAborted() {
        return mAborted;
    }
}
