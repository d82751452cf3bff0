// Stand-in for Alibaba OSS's HeadObjectResult: an object's metadata.
package com.alibaba.sdk.android.oss.model;

public class HeadObjectResult {
    private final ObjectMetadata mMetadata;

    public HeadObjectResult(ObjectMetadata metadata) {
        mMetadata = metadata;
    }

    public ObjectMetadata getMetadata() {
        return mMetadata;
    }
}
