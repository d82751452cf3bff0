/*
 * Shows the given image paths as a two-column grid inside an animated popup. Tapping an image
 * reports its index through the callback and then closes the popup.
 */
package com.telnevio.smartv3.ui.device.dial

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup.AnimatedPopup
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.blankj.utilcode.util.FileUtils
import com.telnevio.smartv3.R
import java.io.File

class DialBgFilePickerPopup(activity: Activity, paths: List<String>, callback: DialIndexListener) : AnimatedPopup(activity) {
    val recyclerView: RecyclerView
    val btnBottom: Button

    init {
        // This inflation must come before the findViewById calls, since btn_bottom and rv are
        // looked up inside contentFrame.
        LayoutInflater.from(context).inflate(R.layout.pop_dial_bg_file_picker, contentFrame)
        btnBottom = contentFrame.findViewById(R.id.btn_bottom)
        recyclerView = contentFrame.findViewById(R.id.rv)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = object : CommonAdapter<String>(activity, R.layout.item_dial_bg_file_picker, paths) {
            override fun convert(holder: ViewHolder, path: String, position: Int) {
                val iv = holder.getView<ImageView>(R.id.iv)
                // A path with no existing file gets no image set here.
                if (FileUtils.isFileExists(path)) {
                    iv.setImageURI(Uri.fromFile(File(path)))
                }
                holder.getView<ImageView>(R.id.iv).setOnClickListener {
                    // The position is an index into paths, so for the second image the callback
                    // receives 1.
                    callback.onIndexChanged(position)
                    dismiss()
                }
            }
        }
    }
}
