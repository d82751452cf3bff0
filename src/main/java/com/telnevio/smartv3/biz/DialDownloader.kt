package com.telnevio.smartv3.biz

/**
 * The watch-face transfers of the app. [setState] records what it is busy with: 0 idle, 1 an AI
 * watch face being generated (set when a job is created).
 */
object DialDownloader {
    @Volatile
    private var mState = 0

    fun setState(state: Int) {
        mState = state
    }
}
