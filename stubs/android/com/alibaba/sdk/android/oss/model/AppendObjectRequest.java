// Stand-in for Alibaba OSS's AppendObjectRequest: appends a local file to an object at a position.
package com.alibaba.sdk.android.oss.model;

/**
 * Takes only a local file path here, while the OSS class also accepts in-memory byte data.
 */
public class AppendObjectRequest {
    private final String mBucketName;
    private final String mObjectKey;
    private final String mUploadFilePath;
    private long mPosition;

    public AppendObjectRequest(String bucketName, String objectKey, String uploadFilePath) {
        mBucketName = bucketName;
        mObjectKey = objectKey;
        mUploadFilePath = uploadFilePath;
    }

    public String getBucketName() {
        return mBucketName;
    }

    public String getObjectKey() {
        return mObjectKey;
    }

    public String getUploadFilePath() {
        return mUploadFilePath;
    }

    public long getPosition() {
        return mPosition;
    }

    public void setPosition(long position) {
        mPosition = position;
    }

    @Override
    public String toString() {
        return "AppendObjectRequest{" + mBucketName + "/" + mObjectKey + " @" + mPosition + "}";
    }
}
