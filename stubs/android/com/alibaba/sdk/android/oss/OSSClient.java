// Stand-in for Alibaba OSS's OSSClient: the object calls go over HTTP (OkHttp) to the endpoint as
// <endpoint>/<bucket>/<key> — HEAD for an object's length, POST ?append&position=N to append a
// file's bytes — and answer on a worker thread as the real client does. The server stand-in
// (stubs/server) stores what is appended.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.AppendObjectRequest;
import com.alibaba.sdk.android.oss.model.AppendObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OSSClient {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final String mEndpoint;

    /**
     * The context is unused, and no credentials are taken, so requests go out unsigned, unlike the
     * real client.
     */
    public OSSClient(Context context, String endpoint) {
        mEndpoint = endpoint;
    }

    public boolean doesObjectExist(String bucketName, String objectKey) throws ClientException, ServiceException {
        try (Response response = HTTP.newCall(new Request.Builder().url(url(bucketName, objectKey)).head().build()).execute()) {
            if (response.code() == 404) return false;
            if (!response.isSuccessful()) throw serviceError(response.code());
            return true;
        } catch (IOException e) {
            throw new ClientException(e.toString());
        }
    }

    public void asyncHeadObject(HeadObjectRequest request, OSSCompletedCallback<HeadObjectRequest, HeadObjectResult> callback) {
        new Thread(() -> {
            Request http = new Request.Builder().url(url(request.getBucketName(), request.getObjectKey())).head().build();
            try (Response response = HTTP.newCall(http).execute()) {
                if (!response.isSuccessful()) {
                    // Both exceptions are non-null here, whereas the real client gives null for
                    // the kind that did not occur.
                    callback.onFailure(request, new ClientException("HTTP " + response.code()), serviceError(response.code()));
                    return;
                }
                ObjectMetadata metadata = new ObjectMetadata();
                // The length comes from x-oss-object-length, or 0 when that header is absent, not
                // from Content-Length.
                metadata.setContentLength(Long.parseLong(response.header("x-oss-object-length", "0")));
                callback.onSuccess(request, new HeadObjectResult(metadata));
            } catch (IOException e) {
                callback.onFailure(request, new ClientException(e.toString()), serviceError(0));
            }
        }).start();
    }

    public void asyncAppendObject(AppendObjectRequest request, OSSCompletedCallback<AppendObjectRequest, AppendObjectResult> callback) {
        new Thread(() -> {
            File file = new File(request.getUploadFilePath());
            Request http = new Request.Builder()
                    .url(url(request.getBucketName(), request.getObjectKey()) + "?append&position=" + request.getPosition())
                    .post(RequestBody.create(file, MediaType.get("application/octet-stream")))
                    .build();
            try (Response response = HTTP.newCall(http).execute()) {
                if (!response.isSuccessful()) {
                    callback.onFailure(request, new ClientException("HTTP " + response.code()), serviceError(response.code()));
                    return;
                }
                callback.onSuccess(request, new AppendObjectResult(Long.parseLong(response.header("x-oss-next-append-position", "0"))));
            } catch (IOException e) {
                callback.onFailure(request, new ClientException(e.toString()), serviceError(0));
            }
        }).start();
    }

    private String url(String bucketName, String objectKey) {
        return mEndpoint.replaceAll("/+$", "") + "/" + bucketName + "/" + objectKey;
    }

    private ServiceException serviceError(int status) {
        return new ServiceException(status, "OSS answered " + status, String.valueOf(status), "", mEndpoint, "");
    }
}
