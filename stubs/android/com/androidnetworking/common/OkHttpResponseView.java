// Stand-in for Fast Android Networking (com.androidnetworking): the OkHttp response of a
// synchronous request, seen through the OkHttp 3 accessors the app calls (code(), body(),
// headers()); OkHttp 4 keeps those methods for Java only, so Kotlin callers reach them here.
package com.androidnetworking.common;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpResponseView {
  private final Response mResponse;

  OkHttpResponseView(Response response) {
    mResponse = response;
  }

  public int code() {
    return mResponse.code();
  }

  public ResponseBody body() {
    return mResponse.body();
  }

  public Headers headers() {
    return mResponse.headers();
  }

  public boolean isSuccessful() {
    return mResponse.isSuccessful();
  }
}
