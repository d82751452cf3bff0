// Stand-in for the Baidu realtime speech SDK's Result: one recognition message.
package com.baidu.ai.speech.realtime.full.download;

public class Result {
    private final String mOrignalJsonStr;
    private final boolean mError;
    private final boolean mFin;
    private final String mResult;

    public Result(String orignalJsonStr, boolean error, boolean fin, String result) {
        mOrignalJsonStr = orignalJsonStr;
        mError = error;
        mFin = fin;
        mResult = result;
    }

    public String getOrignalJsonStr() {
        return mOrignalJsonStr;
    }

    public boolean isError() {
        return mError;
    }

    public boolean isFin() {
        return mFin;
    }

    public String getResult() {
        return mResult;
    }
}
