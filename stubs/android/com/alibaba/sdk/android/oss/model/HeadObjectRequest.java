// Stand-in for Alibaba OSS's HeadObjectRequest: asks for an object's metadata.
package com.alibaba.sdk.android.oss.model;

public class HeadObjectRequest {
    private final String mBucketName;
    private final String mObjectKey;

    public HeadObjectRequest(String bucketName, String objectKey) {
        mBucketName = bucketName;
        mObjectKey = objectKey;
    }

    public String getBucketName() {
        return mBucketName;
    }

    public String getObjectKey() {
        return mObjectKey;
    }
}
