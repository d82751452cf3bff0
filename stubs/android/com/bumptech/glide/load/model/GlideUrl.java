// Stand-in for Glide's GlideUrl: an http(s) address plus the headers to send with it.
package com.bumptech.glide.load.model;

import java.util.Collections;
import java.util.Map;

public class GlideUrl {
    private final String mUrl;
    private final Headers mHeaders;

    public GlideUrl(String url, Headers headers) {
        if (url == null || url.isEmpty()) throw new IllegalArgumentException("GlideUrl: empty url");
        mUrl = url;
        mHeaders = headers;
    }

    public String toStringUrl() {
        return mUrl;
    }

    public Map<String, String> getHeaders() {
        return mHeaders == null ? Collections.emptyMap() : mHeaders.getHeaders();
    }

    @Override
    public String toString() {
        return mUrl;
    }
}
