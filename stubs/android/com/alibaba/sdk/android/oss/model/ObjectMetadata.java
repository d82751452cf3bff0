// Stand-in for Alibaba OSS's ObjectMetadata: here only the content length.
package com.alibaba.sdk.android.oss.model;

public class ObjectMetadata {
    private long mContentLength;

    public long getContentLength() {
        return mContentLength;
    }

    public void setContentLength(long contentLength) {
        mContentLength = contentLength;
    }
}
