/*
 * Wraps a status code and a body stream. readString drains the stream in 1024-byte chunks and
 * decodes the bytes with the platform default charset. It returns an empty string when there is no
 * stream and does not close the input stream.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class HttpResponse implements ResponseBody2 {
    public int statusCode;
    public InputStream stream;
    public HttpResponse(int statusCode, InputStream stream) {
        this.statusCode = statusCode;
        this.stream = stream;
    }

    @Override
    public final String readString() throws IOException {
        if (stream == null) return "";
        int line;
        byte[] buf = new byte[1024];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while((line = stream.read(buf)) != -1) {
            out.write(buf, 0, line);
        }
        String text = out.toString();
        out.close();
        return text;
    }
}
