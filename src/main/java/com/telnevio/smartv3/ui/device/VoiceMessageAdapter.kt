/*
 * Builds the voice-chat list adapter by registering one delegate per message type: 1 for sent, 2
 * for received text and 3 for received audio, each matching its own mType in isForViewType.
 */
package com.telnevio.smartv3.ui.device

import android.content.Context
import com.brinomex.androidbase.adapter.recyclerview.MultiItemTypeAdapter
import com.telnevio.smartv3.biz.voice.VoiceMessage

class VoiceMessageAdapter(activity: VoiceActivity, list: MutableList<VoiceMessage>) : MultiItemTypeAdapter<VoiceMessage>(activity, list) {

    init {
        addItemViewDelegate(1, SendDelegate(activity))
        addItemViewDelegate(2, ReceiveDelegate(activity, this))
        addItemViewDelegate(3, ReceiveAudioDelegate(activity, this))
    }

    // Gives the item delegates access to the adapter's protected context.
    val itemContext: Context
        get() = mContext!!

}
