package com.telnevio.smartv3.biz.ai

/**
 * One server-sent event of a streamed chat answer: [data] is the text after "data:".
 */
class SSE(val data: String) {
    /** The stream's last event, "[DONE]", carries no content. */
    val isDone: Boolean get() = data == "[DONE]"
}
