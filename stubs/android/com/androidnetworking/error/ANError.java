// Stand-in for Fast Android Networking (com.androidnetworking): a failed request. errorCode is
// the HTTP status (0 when no answer came), errorBody the server's answer, errorDetail the kind.
package com.androidnetworking.error;

import com.google.gson.Gson;

public class ANError extends Exception {
  public static final String CONNECTION_ERROR = "connectionError";
  public static final String RESPONSE_FROM_SERVER_ERROR = "responseFromServerError";
  public static final String PARSE_ERROR = "parseError";

  private int errorCode;
  private String errorBody;
  private String errorDetail;

  public ANError(Throwable cause) {
    super(cause);
    errorDetail = CONNECTION_ERROR;
  }

  public ANError(int errorCode, String errorBody, String errorDetail) {
    super(errorDetail);
    this.errorCode = errorCode;
    this.errorBody = errorBody;
    this.errorDetail = errorDetail;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorBody() {
    return errorBody;
  }

  public String getErrorDetail() {
    return errorDetail;
  }

  /** The error body parsed as {@code objectClass}, or null when there is none or it does not parse. */
  public <T> T getErrorAsObject(Class<T> objectClass) {
    if (errorBody == null) {
      return null;
    }
    try {
      return new Gson().fromJson(errorBody, objectClass);
    } catch (RuntimeException e) {
      return null;
    }
  }
}
