// Stand-in for Fast Android Networking (com.androidnetworking, an AAR no registry serves): a
// built request. It hands on to OkHttp for real HTTP and delivers the listeners' answers on the
// main thread, as the library does.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {
  private static final OkHttpClient sClient = new OkHttpClient();
  private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

  private final Request mRequest;
  private final String mDirPath;
  private final String mFileName;
  private DownloadProgressListener mProgressListener;

  ANRequest(Request request, String dirPath, String fileName) {
    mRequest = request;
    mDirPath = dirPath;
    mFileName = fileName;
  }

  /** Parses a 2xx answer with Gson as {@code typeToken}; any other answer is an ANError. */
  public <T> void getAsParsed(TypeToken<T> typeToken, ParsedRequestListener<T> listener) {
    enqueue(new BodyHandler() {
      @Override
      public void onBody(int code, String body) {
        final T parsed;
        try {
          parsed = new Gson().fromJson(body, typeToken.getType());
        } catch (RuntimeException e) {
          deliverError(listener::onError, new ANError(code, body, ANError.PARSE_ERROR));
          return;
        }
        sMainHandler.post(() -> listener.onResponse(parsed));
      }

      @Override
      public void onError(ANError error) {
        deliverError(listener::onError, error);
      }
    });
  }

  public void getAsJSONObject(JSONObjectRequestListener listener) {
    enqueue(new BodyHandler() {
      @Override
      public void onBody(int code, String body) {
        final JSONObject parsed;
        try {
          parsed = new JSONObject(body);
        } catch (JSONException e) {
          deliverError(listener::onError, new ANError(code, body, ANError.PARSE_ERROR));
          return;
        }
        sMainHandler.post(() -> listener.onResponse(parsed));
      }

      @Override
      public void onError(ANError error) {
        deliverError(listener::onError, error);
      }
    });
  }

  /** Runs the request on the calling thread; the OkHttp response is left open for the caller. */
  public ANResponse<Response> executeForOkHttpResponse() {
    try {
      Response response = sClient.newCall(mRequest).execute();
      ANResponse<Response> result = new ANResponse<>(response);
      result.setOkHttpResponse(response);
      return result;
    } catch (IOException e) {
      return new ANResponse<>(new ANError(e));
    }
  }

  public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
    mProgressListener = listener;
    return this;
  }

  /** Writes the answer's body to dirPath/fileName, reporting progress as it goes. */
  public void startDownload(DownloadListener listener) {
    sClient.newCall(mRequest).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        deliverError(listener::onError, new ANError(e));
      }

      @Override
      public void onResponse(Call call, Response response) {
        try (ResponseBody body = response.body()) {
          if (!response.isSuccessful()) {
            deliverError(listener::onError,
                new ANError(response.code(), body.string(), ANError.RESPONSE_FROM_SERVER_ERROR));
            return;
          }
          File dir = new File(mDirPath);
          dir.mkdirs();
          long total = body.contentLength();
          long done = 0;
          byte[] buffer = new byte[8192];
          try (InputStream in = body.byteStream();
               OutputStream out = new FileOutputStream(new File(dir, mFileName))) {
            int read;
            while ((read = in.read(buffer)) != -1) {
              out.write(buffer, 0, read);
              done += read;
              if (mProgressListener != null) {
                final long bytes = done;
                sMainHandler.post(() -> mProgressListener.onProgress(bytes, total));
              }
            }
          }
          sMainHandler.post(listener::onDownloadComplete);
        } catch (IOException e) {
          deliverError(listener::onError, new ANError(e));
        }
      }
    });
  }

  private interface BodyHandler {
    void onBody(int code, String body);

    void onError(ANError error);
  }

  private interface ErrorSink {
    void onError(ANError error);
  }

  private static void deliverError(ErrorSink sink, ANError error) {
    sMainHandler.post(() -> sink.onError(error));
  }

  private void enqueue(BodyHandler handler) {
    sClient.newCall(mRequest).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        handler.onError(new ANError(e));
      }

      @Override
      public void onResponse(Call call, Response response) {
        String body;
        try (ResponseBody responseBody = response.body()) {
          body = responseBody == null ? "" : responseBody.string();
        } catch (IOException e) {
          handler.onError(new ANError(e));
          return;
        }
        if (response.isSuccessful()) {
          handler.onBody(response.code(), body);
        } else {
          handler.onError(new ANError(response.code(), body, ANError.RESPONSE_FROM_SERVER_ERROR));
        }
      }
    });
  }

  /** What every builder shares: the URL, headers, tag and priority. */
  @SuppressWarnings("unchecked")
  public abstract static class Builder<B extends Builder<B>> {
    protected final String mUrl;
    protected final Map<String, String> mHeaders = new LinkedHashMap<>();
    protected Object mTag;
    protected Priority mPriority = Priority.MEDIUM;

    Builder(String url) {
      mUrl = url;
    }

    public B addHeaders(String key, String value) {
      mHeaders.put(key, value);
      return (B) this;
    }

    public B addHeaders(Map<String, String> headers) {
      if (headers != null) {
        mHeaders.putAll(headers);
      }
      return (B) this;
    }

    /**
     * The tag only goes onto the OkHttp request; unlike the library, nothing here cancels requests
     * by tag.
     */
    public B setTag(Object tag) {
      mTag = tag;
      return (B) this;
    }

    /**
     * The priority is stored but never read, whereas the library orders queued requests by it.
     */
    public B setPriority(Priority priority) {
      mPriority = priority;
      return (B) this;
    }

    Request.Builder requestBuilder() {
      Request.Builder builder = new Request.Builder().url(mUrl);
      for (Map.Entry<String, String> header : mHeaders.entrySet()) {
        builder.addHeader(header.getKey(), header.getValue());
      }
      if (mTag != null) {
        builder.tag(mTag);
      }
      return builder;
    }
  }

  /**
   * Unlike the library's builder, this one has no query or path parameters, so they must already
   * be in the URL.
   */
  public static class GetRequestBuilder extends Builder<GetRequestBuilder> {
    public GetRequestBuilder(String url) {
      super(url);
    }

    public ANRequest build() {
      return new ANRequest(requestBuilder().get().build(), null, null);
    }
  }

  public static class DownloadBuilder extends Builder<DownloadBuilder> {
    private final String mDirPath;
    private final String mFileName;

    public DownloadBuilder(String url, String dirPath, String fileName) {
      super(url);
      mDirPath = dirPath;
      mFileName = fileName;
    }

    public ANRequest build() {
      return new ANRequest(requestBuilder().get().build(), mDirPath, mFileName);
    }
  }

  /** A POST with form parameters, a JSON body or raw bytes. */
  public static class PostRequestBuilder extends Builder<PostRequestBuilder> {
    private final Map<String, String> mBodyParameters = new LinkedHashMap<>();
    private String mContentType;
    private byte[] mByteBody;
    private String mJsonBody;

    public PostRequestBuilder(String url) {
      super(url);
    }

    public PostRequestBuilder addBodyParameter(String key, String value) {
      mBodyParameters.put(key, value);
      return this;
    }

    public PostRequestBuilder addBodyParameter(Map<String, String> parameters) {
      if (parameters != null) {
        mBodyParameters.putAll(parameters);
      }
      return this;
    }

    public PostRequestBuilder addApplicationJsonBody(Object body) {
      mJsonBody = new Gson().toJson(body);
      return this;
    }

    public PostRequestBuilder addByteBody(byte[] bytes) {
      mByteBody = bytes;
      return this;
    }

    public PostRequestBuilder setContentType(String contentType) {
      mContentType = contentType;
      return this;
    }

    public ANRequest build() {
      RequestBody body;
      if (mJsonBody != null) {
        // setContentType is ignored for a JSON body here, while the library applies it to JSON
        // bodies too.
        body = RequestBody.create(mJsonBody, MediaType.get("application/json; charset=utf-8"));
      } else if (mByteBody != null) {
        body = RequestBody.create(mByteBody,
            MediaType.parse(mContentType != null ? mContentType : "application/octet-stream"));
      } else {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> parameter : mBodyParameters.entrySet()) {
          if (parameter.getValue() != null) {
            form.add(parameter.getKey(), parameter.getValue());
          }
        }
        body = form.build();
      }
      return new ANRequest(requestBuilder().post(body).build(), null, null);
    }
  }
}
