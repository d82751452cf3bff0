/*
 * Starts a stream chat for the query on success; failure is ignored.
 */
package com.telnevio.smartv3.biz.voice

class VoiceQueryCallback(private val query: String) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            VoiceManager.duserStreamChat(query)
        }
    }

}
