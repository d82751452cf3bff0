// Stand-in for Alibaba OSS's OSSClient. No OSS service is reachable from this build: every request
// fails with a ClientException (and a ServiceException naming the endpoint), delivered on a worker thread
// as the real client does.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.AppendObjectRequest;
import com.alibaba.sdk.android.oss.model.AppendObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;

public class OSSClient {
    private final String mEndpoint;

    public OSSClient(Context context, String endpoint) {
        mEndpoint = endpoint;
    }

    public void asyncHeadObject(HeadObjectRequest request, OSSCompletedCallback<HeadObjectRequest, HeadObjectResult> callback) {
        fail(request, callback);
    }

    public void asyncAppendObject(AppendObjectRequest request, OSSCompletedCallback<AppendObjectRequest, AppendObjectResult> callback) {
        fail(request, callback);
    }

    private <T> void fail(T request, OSSCompletedCallback<T, ?> callback) {
        if (callback == null) return;
        new Thread(() -> callback.onFailure(request,
                new ClientException("OSS is not available: " + mEndpoint),
                new ServiceException(0, "OSS is not available", "Unavailable", "", String.valueOf(mEndpoint), ""))).start();
    }
}
