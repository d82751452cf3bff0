/*
 * Starts a local VendorServer and points AIManager's chat base URL at it through the developer
 * preferences. It then asks a question through QueryResultCallback and waits on a latch. Only the
 * answer piece marked ended is recorded. An error also releases the latch and writes "error …"
 * into the result, so a failure shows in the equality check rather than as a timeout.
 */
package com.telnevio.smartv3.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import RequestMode.ResponseCallback;
import com.blankj.utilcode.util.SPUtils;
import com.telnevio.smartv3.model.AIAnswer;
import com.telnevio.smartv3.model.AIFunctionType;
import com.telnevio.smartv3.model.AIQuestion;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.VendorServer;

/** The AI Q&A screen's question answered by the chat server stand-in, streamed to AIManager.callback. */
@RunWith(RobolectricTestRunner.class)
public class AIAnswerTest {
    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back through getPort.
        server = new VendorServer().start(0);
        SPUtils.getInstance("developer").put(AIManager.KEY_OPENAI_BASE_URL, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() {
        // The callback lives on a singleton, so it is cleared before the next test can receive
        // this one's answers.
        AIManager.INSTANCE.setCallback(null);
        server.stop();
    }

    @Test
    public void questionIsAnsweredInPiecesThenEnded() throws Exception {
        CountDownLatch ended = new CountDownLatch(1);
        StringBuilder last = new StringBuilder();
        AIManager.INSTANCE.setCallback(new ResponseCallback<AIAnswer>() {
            @Override
            public void handleResponse(AIAnswer answer) {
                // Intermediate pieces (ended other than 1) are ignored; the final piece is taken
                // to carry the whole answer.
                if (answer.getEnded() == 1) {
                    last.append(answer.getText());
                    ended.countDown();
                }
            }

            @Override
            public void handleError(String error) {
                last.append("error ").append(error);
                ended.countDown();
            }
        });
        AIFunctionType type = AIFunctionType.values()[0];
        new QueryResultCallback(new AIQuestion("write a haiku", type), 100).invoke(true);
        // The await fails the test if neither an ended answer nor an error arrives within 10
        // seconds.
        assertTrue(ended.await(10, TimeUnit.SECONDS));
        assertEquals(VendorServer.chatAnswer("write a haiku"), last.toString());
    }
}
