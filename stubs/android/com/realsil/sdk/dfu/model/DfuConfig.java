// Stand-in for Realsil's DfuConfig: the target address, the image file and the OTA options.
package com.realsil.sdk.dfu.model;

public class DfuConfig {
    private String mAddress;
    private String mFilePath;
    private int mFileLocation;
    private int mOtaWorkMode;
    private boolean mAutomaticActiveEnabled;

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public int getFileLocation() {
        return mFileLocation;
    }

    public void setFileLocation(int fileLocation) {
        mFileLocation = fileLocation;
    }

    public int getOtaWorkMode() {
        return mOtaWorkMode;
    }

    public void setOtaWorkMode(int otaWorkMode) {
        mOtaWorkMode = otaWorkMode;
    }

    public boolean isAutomaticActiveEnabled() {
        return mAutomaticActiveEnabled;
    }

    public void setAutomaticActiveEnabled(boolean enabled) {
        mAutomaticActiveEnabled = enabled;
    }
}
