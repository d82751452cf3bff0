/*
 * Declares callbacks for a network request's outcome: a parsed JSON response on success, or one
 * method per failure kind, including HttpUtils status and network-unavailable exceptions.
 */
package app.callback;

import com.tencent.open.utils.HttpUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public interface NetworkErrorListener {
  void handleConnectTimeout(ConnectTimeoutException e);
  void handleException(Exception e);
  void handleHttpStatus(HttpUtils.HttpStatusException e);
  void handleIoError(IOException e);
  void handleJsonError(JSONException e);
  /**
   * The only method that takes a result rather than an exception.
   */
  void handleJsonResponse(JSONObject response);
  void handleMalformedUrl(MalformedURLException e);
  void handleNetworkUnavailable(HttpUtils.NetworkUnavailableException e);
  void handleSocketTimeout(SocketTimeoutException e);
}
