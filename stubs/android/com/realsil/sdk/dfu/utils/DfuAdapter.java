// Stand-in for Realsil's DfuAdapter: the callback type of an OTA adapter.
package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.Throughput;

public abstract class DfuAdapter {
    /** What GattDfuAdapter reports, on the main thread. */
    public abstract static class DfuHelperCallback {
        public void onStateChanged(int state) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }

        public void onProgressChanged(DfuProgressInfo progressInfo) {
        }

        public void onError(int type, int code) {
        }
    }
}
