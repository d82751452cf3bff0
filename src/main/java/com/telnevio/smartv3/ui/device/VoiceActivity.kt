/*
 * Shows the voice assistant's stored messages in a RecyclerView backed by mMessages. The adapter
 * holds that list by reference. refresh reparses the whole stored list and refills mMessages in
 * place. It runs when the screen opens and again on the UI thread for every SEND_VOICE event.
 * resetPlayStatus only touches the in-memory list. Leaving the screen stops VoicePlayer.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinomex.androidbase.base.BaseActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.voice.VoiceMessage
import com.telnevio.smartv3.biz.voice.VoicePlayer
import com.telnevio.smartv3.util.SpStore
import eventbus.EventTag

/**
 * The voice assistant's messages, as the assistant keeps them in the user prefs: questions, answers
 * and recordings, refreshed whenever the assistant posts "SEND_VOICE".
 */
class VoiceActivity : BaseActivity() {
    /** The assistant's name, shown on its bubbles. */
    val mTitle: String by lazy { getString(R.string.voice_title) }

    /**
     * The adapter keeps this exact list, so it is cleared and refilled, never reassigned.
     */
    private val mMessages = mutableListOf<VoiceMessage>()
    val mAdapter by lazy { VoiceMessageAdapter(this, mMessages) }

    override fun layoutId() = R.layout.activity_voice

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).text = mTitle
        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(this@VoiceActivity)
            adapter = mAdapter
        }
        refresh()
    }

    override fun initEvent() = true

    @EventTag(tag = "SEND_VOICE")
    fun onSendVoice(data: Any) {
        // All list and adapter changes go through runOnUiThread, whatever thread posts the event.
        runOnUiThread { refresh() }
    }

    private fun refresh() {
        val list = try {
            // The list is stored under the class name plus "_list" as a JSON array. A missing or
            // malformed entry throws, and the catch leaves the screen empty instead of crashing.
            JsonParser.parseString(SpStore.getUserPrefs().getString(VoiceMessage::class.java.name + "_list")).asJsonArray.map {
                Gson().fromJson(it, VoiceMessage::class.java)
            }
        } catch (e: Exception) {
            emptyList<VoiceMessage>()
        }
        mMessages.clear()
        mMessages.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    /** No recording plays any more: every play icon shows play again. */
    fun resetPlayStatus() {
        runOnUiThread {
            // Only messages whose mStatus is 3 go back to 0. The change stays in memory and is not
            // written back to the prefs.
            mMessages.filter { it.mStatus == 3 }.forEach { it.mStatus = 0 }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        // Playback is stopped before the screen goes away, so a recording does not outlive it.
        VoicePlayer.stop()
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
