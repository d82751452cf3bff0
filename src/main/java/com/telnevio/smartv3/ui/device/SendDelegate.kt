/*
 * Binds the user's own messages of type 1, showing their content and an avatar. The avatar starts
 * as a bundled drawable and is replaced by the stored profile picture whenever that file exists.
 */
package com.telnevio.smartv3.ui.device

import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.voice.VoiceMessage
import com.telnevio.smartv3.initializer.AppStorage
import com.brinomex.androidbase.adapter.recyclerview.base.ItemViewDelegate
import profile.ProfilePicture

class SendDelegate(val activity: VoiceActivity) : ItemViewDelegate<VoiceMessage> {
    override val itemViewLayoutId = R.layout.item_voice_chat_send

    override fun convert(holder: ViewHolder, t: VoiceMessage, i: Int) {
        holder.getView<TextView>(R.id.tv_send_content).text = t.mContent
        val iv_send_picture = holder.getView<ImageView>(R.id.iv_send_picture)
        // The default image is set on every bind, so a reused row never keeps an earlier row's
        // avatar when no profile file is present.
        val drawable = ContextCompat.getDrawable(activity, R.drawable.icon_voice_chat_gpt)
        iv_send_picture.setImageDrawable(drawable)
        val picFile = AppStorage.getFile(ProfilePicture)
        if (picFile.exists()) {
            iv_send_picture.setImageURI(Uri.fromFile(AppStorage.getFile(ProfilePicture)))
        }
    }

    override fun isForViewType(message: VoiceMessage?, position: Int): Boolean {
        return message != null && message.mType == 1
    }

}
