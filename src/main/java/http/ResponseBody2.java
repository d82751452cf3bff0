/*
 * Exposes a response body as text through readString, which may throw IOException.
 */
package http;

import java.io.IOException;

public interface ResponseBody2 {
    String readString() throws IOException;
}
