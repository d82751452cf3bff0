/*
 * Binds received text replies of type 2 into the receive layout. The row shows the content, or a
 * waiting string while the content is null or empty, in a bubble tinted with the receive colour
 * taken from the adapter's context, with the activity's title as the sender nickname.
 */
package com.telnevio.smartv3.ui.device

import android.content.res.ColorStateList
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.voice.VoiceMessage
import com.brinomex.androidbase.adapter.recyclerview.base.ItemViewDelegate

class ReceiveDelegate(val activity: VoiceActivity, val adapter: VoiceMessageAdapter) : ItemViewDelegate<VoiceMessage> {
    override val itemViewLayoutId = R.layout.item_voice_chat_receive

    override fun convert(holder: ViewHolder, t: VoiceMessage, i: Int) {
        val content = if (TextUtils.isEmpty(t.mContent)) {
            activity.getString(R.string.waiting)
        } else {
            t.mContent
        }
        holder.getView<TextView>(R.id.tv_receive_content).run {
            text = content
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(adapter.itemContext, R.color.voice_receive_bg_color))
        }
        holder.getView<TextView>(R.id.tv_receive_nick).text = activity.mTitle
    }

    override fun isForViewType(message: VoiceMessage?, position: Int): Boolean {
        // Only type 2 matches here, because the adapter gives types 1 and 3 to the send and audio
        // delegates.
        return message != null && message.mType == 2
    }

}
