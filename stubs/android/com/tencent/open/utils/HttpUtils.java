// Stand-in for Tencent Open SDK's HttpUtils: only the two failure types its callers name.
package com.tencent.open.utils;

public final class HttpUtils {
    private HttpUtils() {
    }

    /** The server answered with a non-success HTTP status. */
    public static class HttpStatusException extends Exception {
        public HttpStatusException(String message) {
            super(message);
        }
    }

    /** No network is available. */
    public static class NetworkUnavailableException extends Exception {
        public NetworkUnavailableException(String message) {
            super(message);
        }
    }
}
