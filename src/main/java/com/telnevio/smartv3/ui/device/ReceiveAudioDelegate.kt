/*
 * Binds received voice-chat items of type 3, which carry playable audio, into a row with text, the
 * activity's title as nickname and a play button. An mStatus of 3 marks the item that is playing
 * and selects the playing icon. A click either stops playback, switching off if that same item was
 * playing, or starts playing the item's mExtraInfo through VoicePlayer and then redraws the whole
 * list so every icon follows the status change. Playback state is split between VoicePlayer and
 * the adapter's data list, and both are reached through the activity.
 */
package com.telnevio.smartv3.ui.device

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.voice.VoiceMessage
import com.telnevio.smartv3.biz.voice.VoicePlayer
import com.brinomex.androidbase.adapter.recyclerview.base.ItemViewDelegate

class ReceiveAudioDelegate(val activity: VoiceActivity, val adapter: VoiceMessageAdapter) : ItemViewDelegate<VoiceMessage> {
    override val itemViewLayoutId = R.layout.item_voice_chat_receive_audio

    override fun convert(holder: ViewHolder, t: VoiceMessage, i: Int) {
        // TextUtils.isEmpty is true for null as well, so the bubble shows the waiting text until
        // content arrives.
        val content = if (TextUtils.isEmpty(t.mContent)) {
            activity.getString(R.string.waiting)
        } else {
            t.mContent
        }
        holder.getView<TextView>(R.id.tv_receive_content).run {
            text = content
            backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(adapter.itemContext, R.color.voice_receive_bg_color)
            )
        }
        holder.getView<TextView>(R.id.tv_receive_nick).text = activity.mTitle
        val btn_play = holder.getView<ImageView>(R.id.btn_play)
        if (t.mStatus == 3) {
            btn_play.setImageResource(R.drawable.icon_playing)
        } else {
            btn_play.setImageResource(R.drawable.icon_play)
        }
        btn_play.setOnClickListener { onPlayClick(t, activity, btn_play, i, it) }
    }

    private fun onPlayClick(voice: VoiceMessage, activity: VoiceActivity, btn_play: ImageView, position: Int, view: View) {
        if (VoicePlayer.isPlay()) {
            // The status is read before stop and reset so that the toggle check sees the status
            // the item had at the moment of the click.
            val status = voice.mStatus
            VoicePlayer.stop()
            activity.resetPlayStatus()
            if (status == 3) {
                btn_play.setImageResource(R.drawable.icon_play)
                return
            }
        }
        activity.mAdapter.datas[position].mStatus = 3
        // The callback passed to play resets the play status through the activity.
        VoicePlayer.play(voice.mExtraInfo) {
            activity.resetPlayStatus()
        }
        activity.mAdapter.notifyDataSetChanged()
    }

    override fun isForViewType(message: VoiceMessage?, position: Int): Boolean {
        return message != null && message.mType == 3
    }

}
