// Stand-in for the Baidu realtime speech SDK's SimpleDownloader: receives recognition messages or a failure.
package com.baidu.ai.speech.realtime.full.download;

public abstract class SimpleDownloader {
    public void onMessage(Result result) {
    }

    public void onFailure(String reason) {
    }
}
