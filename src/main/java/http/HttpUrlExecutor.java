/*
 * Sends a request as an HTTP POST over HttpURLConnection. execute appends the query params to the
 * URL, sets headers and timeouts, connects, writes the body params through writeForm and wraps the
 * status code and response stream in an HttpResponse. On success the caller owns the returned
 * stream and the open connection behind it.
 */
package http;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class HttpUrlExecutor implements RequestExecutor {

    @Override
    public final ResponseBody2 execute(HttpRequest req) throws IOException {
            String urlString = req.getUrl();
            Bundle params = req.getParams();
            // Query params are added only when there is at least one and the URL is non-empty. For
            // example, /api with {id: 5} becomes /api?id=5, with each value turned to text by
            // String.valueOf.
            if (params != null && params.size() != 0 && !TextUtils.isEmpty(urlString)) {
                Uri uri = Uri.parse(urlString);
                if (!params.isEmpty()) {
                    Uri.Builder builder = uri.buildUpon();
                    for (String k : params.keySet()) {
                        builder.appendQueryParameter(k, String.valueOf(params.get(k)));
                    }
                    uri = builder.build();
                }
                if (uri != null) {
                    urlString = uri.toString();
                }
            }
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
            // Method, headers and timeouts must all be set before connect(), since
            // HttpURLConnection rejects request property changes once connected.
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset","UTF-8");
            Bundle headers = new Bundle();
            headers.putString("Content-Type", "application/x-www-form-urlencoded");
            addHeaders(conn, headers);

            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setReadTimeout(req.getReadTimeout());
            conn.setConnectTimeout(req.getConnectTimeout());
            conn.connect();

            // The body must be written and its stream closed before getResponseCode, which
            // completes the request and reads the reply.
            writeForm(conn.getOutputStream(), req);

            int statusCode = conn.getResponseCode();
            InputStream is;
            // Only 200 counts as success. Any other code, 201 or 204 included, is read from the
            // error stream, which can be null; readString then returns an empty string.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
            } else {
                is = conn.getErrorStream();
            }
            return new HttpResponse(statusCode, is);

        } catch (Exception e) {
                // On failure the connection is dropped and the original exception rethrown; on
                // success it stays open until the caller has read the response stream.
                conn.disconnect();
                throw sneakyThrow(e);
        }
    }

    public static void addHeaders(HttpURLConnection conn, Bundle headers) {
        for (String k : headers.keySet()) {
            // addRequestProperty adds to any existing value for the key instead of replacing it.
            conn.addRequestProperty(k, String.valueOf(headers.get(k)));
        }
    }

    /**
     * Writes body params as key=value pairs joined by &, then closes the stream. Write errors are
     * rethrown to the caller.
     */
    public static void writeForm(OutputStream os, HttpRequest req) {
        Bundle params = req.getBodyParams();
        StringBuilder sb = new StringBuilder();
        boolean first = true;

        for (String k : params.keySet()) {
            if (first) {
                first = false;
            } else {
                sb.append("&");
            }
            // Unlike FormEncoder, empty values are still written, so {a: 1, b: ""} gives "a=1&b=".
            // An & inside a value is escaped as %26.
            String val = String.valueOf(params.get(k));

            try {
                sb.append(URLEncoder.encode(k, "UTF-8"));
                sb.append("=");
                sb.append(URLEncoder.encode(val , "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        try {
            DataOutputStream ds = new DataOutputStream(os);
            ds.write(sb.toString().getBytes("utf-8"));
            ds.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // 绕过受检异常声明直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged. Callers write
        // "throw sneakyThrow(e)" only so the compiler sees the path end.
        throw (T) thrown;
    }
}
