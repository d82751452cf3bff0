/*
 * Holds a request's URL, query and body parameters, byte arrays and timeouts, filled once from a
 * Builder. Builder.addParam and addBodyParam sort each value by runtime type into the matching
 * Bundle. build() hands the builder to the constructor, which copies its bundles and maps with
 * putAll, so adding to the builder afterwards does not change a built request. The getters return
 * the live bundles, not copies.
 */
package http;

import android.os.Bundle;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class HttpRequestImpl implements HttpRequest {
    public Bundle queryParams = new Bundle();
    public Bundle bodyParams = new Bundle();

    public Map<String, File> files = new HashMap<>();
    public Map<String, byte[]> byteArrays = new HashMap<>();
    public String url;
    public int connectTimeout;
    public int readTimeout;

    public HttpRequestImpl(Builder builder) {
        url = builder.url;
        queryParams.putAll(builder.params);
        bodyParams.putAll(builder.bodyParams);
        files.putAll(builder.files);
        byteArrays.putAll(builder.byteArrays);
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
    }


    @Override
    public final int getConnectTimeout() {
        return connectTimeout;
    }

    @Override
    public final int getReadTimeout() {
        return readTimeout;
    }


    @Override
    public final Bundle getBodyParams() {
        return bodyParams;
    }

    @Override
    public final Bundle getParams() {
        return queryParams;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    public static final class Builder {
        public String url;
        public Bundle params = new Bundle();
        public Bundle bodyParams = new Bundle();
        public Map<String, File> files = new HashMap<>();
        public Map<String, byte[]> byteArrays = new HashMap<>();

        /**
         * Millisecond defaults (30 s connect, 60 s read) that HttpUrlExecutor passes to
         * HttpURLConnection.
         */
        public int connectTimeout = 30000;
        public int readTimeout = 60000;

        public final Builder addParam(String name, Object val) {
            putValue(params, name, val);
            return this;
        }

        public final Builder addBodyParam(String name, Object val) {
            putValue(bodyParams, name, val);
            return this;
        }

        public final void putValue(Bundle bundle, String name, Object val) {
            // Null values are dropped, so the key is absent rather than mapped to null.
            if (val == null) {
                return;
            }

            // String is tested before Serializable, so it is stored with putString.
            if (val instanceof String) {
                bundle.putString(name, String.valueOf(val));
            } else if (val instanceof Integer) {
                bundle.putInt(name, (Integer) val);
            } else if (val instanceof Short) {
                bundle.putShort(name, (Short) val);
            } else if (val instanceof Character) {
                bundle.putChar(name, (Character) val);
            } else if (val instanceof Byte) {
                bundle.putByte(name, (Byte) val);
            } else if (val instanceof Long) {
                bundle.putLong(name, (Long) val);
            } else if (val instanceof Float) {
                bundle.putFloat(name, (Float) val);
            } else if (val instanceof Double) {
                bundle.putDouble(name, (Double) val);
            } else if (val instanceof Boolean) {
                bundle.putBoolean(name, (Boolean) val);
            } else if (val instanceof byte[]) {
                byteArrays.put(name, (byte[]) val);
            } else if (val instanceof Serializable) {
                bundle.putSerializable(name, (Serializable) val);
            } else {
                throw new IllegalArgumentException("Unsupported params type!");
            }
        }

        public final  HttpRequestImpl build() {
            return new HttpRequestImpl(this);
        }
    }
}
