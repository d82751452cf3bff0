// Stand-in for Alibaba OSS's AppendObjectResult: where the next append must start.
package com.alibaba.sdk.android.oss.model;

public class AppendObjectResult {
    private final long mNextPosition;

    public AppendObjectResult(long nextPosition) {
        mNextPosition = nextPosition;
    }

    public long getNextPosition() {
        return mNextPosition;
    }
}
