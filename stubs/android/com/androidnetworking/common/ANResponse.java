// Stand-in for Fast Android Networking (com.androidnetworking): the result of a synchronous
// request, holding OkHttp's response (or the error when the call failed).
package com.androidnetworking.common;

import com.androidnetworking.error.ANError;

public class ANResponse<T> {
  private final T mResult;
  private final ANError mError;
  private OkHttpResponseView mOkHttpResponse;

  public ANResponse(T result) {
    mResult = result;
    mError = null;
  }

  public ANResponse(ANError error) {
    mResult = null;
    mError = error;
  }

  public T getResult() {
    return mResult;
  }

  public boolean isSuccess() {
    return mError == null;
  }

  public ANError getError() {
    return mError;
  }

  public void setOkHttpResponse(okhttp3.Response response) {
    mOkHttpResponse = new OkHttpResponseView(response);
  }

  public OkHttpResponseView getOkHttpResponse() {
    return mOkHttpResponse;
  }
}
