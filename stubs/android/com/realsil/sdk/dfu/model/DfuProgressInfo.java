// Stand-in for Realsil's DfuProgressInfo: the progress of an OTA, in percent.
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private final int mProgress;

    public DfuProgressInfo(int progress) {
        mProgress = progress;
    }

    public int getProgress() {
        return mProgress;
    }
}
