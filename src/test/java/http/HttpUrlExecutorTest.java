/*
 * Runs HttpUrlExecutor against a JDK HttpServer on a free loopback port, which is started before
 * each test and stopped after it. The /echo handler answers with the method, the query string, the
 * body and the Content-Type, joined by spaces. One response string therefore shows how the request
 * was encoded. The tests cover a form POST, a 204 with no body, a refused connection and how
 * FormEncoder joins its parameters.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUrlExecutorTest {
    private HttpServer server;
    private String base;

    @Before
    public void start() throws IOException {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = (ex.getRequestMethod() + " " + ex.getRequestURI().getQuery() + " " + body
                    + " " + ex.getRequestHeaders().getFirst("Content-Type")).getBytes(StandardCharsets.UTF_8);
            // out.length counts bytes, not characters, so the declared length matches what is
            // written even for non-ASCII text.
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void formPostSendsQueryAndBodyAndTheResponseStaysReadable() throws IOException {
        HttpRequestImpl req = new HttpRequestImpl.Builder()
                .addParam("q", 1)
                .addBodyParam("name", "a b")
                .build();
        req.url = base + "/echo";
        HttpResponse res = (HttpResponse) new HttpUrlExecutor().execute(req);
        assertEquals(200, res.statusCode);
        // The space in "a b" arrives as "+", and a request with body params goes out as a POST
        // with the form content type.
        assertEquals("POST q=1 name=a+b application/x-www-form-urlencoded", res.readString());
    }

    @Test
    public void anAnswerWithoutBodyReadsAsEmptyText() throws IOException {
        // A length of -1 tells HttpServer there is no response body, and readString must then give
        // empty text rather than fail.
        server.createContext("/empty", ex -> ex.sendResponseHeaders(204, -1));
        HttpRequestImpl req = new HttpRequestImpl.Builder().build();
        req.url = base + "/empty";
        HttpResponse res = (HttpResponse) new HttpUrlExecutor().execute(req);
        assertEquals(204, res.statusCode);
        assertEquals("", res.readString());
    }

    @Test
    public void aFailedConnectionThrowsItsIOException() {
        HttpRequestImpl req = new HttpRequestImpl.Builder().build();
        req.url = base + "/echo";
        // With the server stopped before execute, the connection is refused and execute must
        // throw.
        server.stop(0);
        try {
            new HttpUrlExecutor().execute(req);
            fail();
        } catch (IOException expected) {
            // the original exception, which callers of execute can catch
        }
    }

    @Test
    public void formEncoderLeavesOutEmptyValuesWithoutStraySeparators() {
        FormEncoder enc = new FormEncoder();
        // Empty and null values are dropped entirely, so neither a lone "a=" nor a stray "&"
        // appears.
        enc.addParam("a", "");
        enc.addParam("b", "1 2");
        enc.addParam("c", null);
        assertEquals("b=1+2", enc.encode());
        enc.addParam("d", "x");
        String s = enc.encode();
        // Either order passes, so the test does not rely on the encoder keeping insertion order.
        assertEquals(s, true, s.equals("b=1+2&d=x") || s.equals("d=x&b=1+2"));
    }
}
