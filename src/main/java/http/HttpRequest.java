/*
 * Read-only view of a request: URL, query and body parameters, and connection timeouts.
 */
package http;

import android.os.Bundle;

public interface HttpRequest {
    int getConnectTimeout();
    int getReadTimeout();
    Bundle getBodyParams();
    Bundle getParams();
    String getUrl();
}
