// Stand-in for the Baidu realtime speech SDK's Runner. No recognition service is reachable: run() reads
// the audio on a worker thread until the stream ends, then reports a failure and counts as closed.
package com.baidu.ai.speech.realtime.full.connection;

import com.baidu.ai.speech.realtime.full.download.SimpleDownloader;

import java.io.IOException;
import java.io.InputStream;

public class Runner {
    private final InputStream mInput;
    private final int mMode;
    private volatile boolean mClosed;

    public Runner(InputStream input, int mode) {
        mInput = input;
        mMode = mode;
    }

    public void run(final SimpleDownloader listener) {
        Thread t = new Thread(() -> {
            byte[] buf = new byte[4096];
            try {
                while (mInput.read(buf) != -1) {
                    // audio is read and dropped
                }
            } catch (IOException ignored) {
                // a closed pipe ends the session like an end of stream
            }
            mClosed = true;
            if (listener != null) listener.onFailure("speech recognition service not available");
        }, "speech-runner");
        t.setDaemon(true);
        t.start();
    }

    public boolean isClosed() {
        return mClosed;
    }
}
