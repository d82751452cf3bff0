/*
 * Shows a popup grid of dial styles, where each entry of ids decides how its thumbnail is loaded.
 * Entries can come from a stored watch face preview URL shown in gray, from a watch face's preview
 * path, or from a saved custom dial PNG. init parses the watch face data from device preferences
 * once, before it builds the grid. The adapter then reads that data for every row. Tapping a
 * thumbnail reports its position to the callback and dismisses the popup.
 */
package com.telnevio.smartv3.ui.device.dial

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.io.files.AppFiles
import app.popup.AnimatedPopup
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.AppStorage
import com.telnevio.smartv3.model.WatchFaceCategory
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.component.BleCache
import java.io.File

class DialPickerPopup(activity: Activity, ids: List<Int>, id: Int = 0, callback: DialStyleListener) :
    AnimatedPopup(activity) {
    /**
     * Turns the loaded bitmap gray, tints it darker gray and clears the line_color placeholder
     * that loadPreview set. The popup is only needed to reach its activity's resources.
     */
    class GrayPreviewTarget(private val view: ImageView, private val popup: DialPickerPopup) :
        SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            view.setImageBitmap(ImageUtils.toGray(resource))
            view.imageTintList = popup.mActivity.resources.getColorStateList(android.R.color.darker_gray)
            view.setBackgroundResource(android.R.color.transparent)
        }
    }


    /**
     * Assigned once in init, after the layout has been inflated into contentFrame.
     */
    val recyclerView: RecyclerView

    /**
     * The line_color background is a placeholder until Glide delivers the bitmap. Callers pass an
     * empty url when no watch face data is stored.
     */
    fun loadPreview(imageView: ImageView, url: String) {
        imageView.setBackgroundResource(R.color.line_color)
        Glide.with(mActivity).asBitmap().load(url).into(GrayPreviewTarget(imageView, this))
    }


    init {
        // id 0 reads the whole stored watch face list; any other id takes the list of the first
        // category whose type equals id. This is null if nothing is stored or no category matches.
        // Without it, items 0 and below 1000000 and missing files show the empty placeholder.
        val infos: Array<WatchFaceInfo>? = if (id == 0) {
            Gson().fromJson(
                SpStore.devicePrefs.getString("WATCHFACE_LIST_${Array<WatchFaceInfo>::class.java.name}"),
                Array<WatchFaceInfo>::class.java
            )
        } else {
            Gson().fromJson(
                SpStore.devicePrefs.getString("WATCHFACE_CATEGORY_${Array<WatchFaceCategory>::class.java.name}"),
                Array<WatchFaceCategory>::class.java
            )?.firstOrNull { it.type == id }?.list
        }
        // The layout must be inflated into contentFrame before the RecyclerView can be found in
        // it.
        LayoutInflater.from(this.mActivity).inflate(R.layout.pop_dial_picker, contentFrame)
        recyclerView = contentFrame.findViewById(R.id.rv)
        // Uses three columns when there are more than two ids, otherwise one column per id, so 2
        // ids give 2 columns. ids therefore needs at least one entry.
        recyclerView.layoutManager = GridLayoutManager(this.mActivity, if (ids.size > 2) 3 else ids.size)
        recyclerView.adapter = object : CommonAdapter<Int>(activity, R.layout.item_dial_picker, ids) {
            override fun convert(holder: ViewHolder, item: Int, position: Int) {
                val view = holder.getView<ImageView>(R.id.iv)
                // 0: default preview, below 1000000: watch face by id, otherwise a locally saved custom dial image
                if (item == 0) {
                    // Item 0 always shows the first stored watch face's preview, in gray.
                    loadPreview(view, infos?.firstOrNull()?.previewUrl.orEmpty())
                } else if (item < 1000000) {
                    // If no stored watch face has this id, info is null and Glide is given a null
                    // path.
                    val info = infos?.firstOrNull { it.id == item }
                    LogUtils.d(info?.previewUrl)
                    view.setBackgroundResource(R.color.line_color)
                    // Unlike item 0, this loads previewPath rather than previewUrl and shows it in
                    // color through PreviewBitmapTarget.
                    Glide.with(this@DialPickerPopup.mActivity).asBitmap().load(info?.previewPath)
                        .into(PreviewBitmapTarget(view))
                } else {
                    // The file name joins the prototype, BLE name and item, so prototype A, name B
                    // and item 1000001 give A_B_1000001.png.
                    val file = File(
                        AppStorage.customDialDir(AppFiles.instance),
                        "${BleCache.mPrototype}_${BleCache.mBleName}_${item}.png"
                    )
                    if (FileUtils.isFileExists(file)) {
                        // Sets the file directly, without the line_color placeholder used by the
                        // other branches.
                        view.setImageURI(Uri.fromFile(file))
                    } else {
                        loadPreview(view, infos?.firstOrNull()?.previewUrl.orEmpty())
                    }
                }

                holder.getView<ImageView>(R.id.iv).setOnClickListener {
                    // Sends the row index in ids, not the item value itself.
                    callback.onStyleChanged(position)
                    dismiss()
                }
            }
        }
    }
}
