/*
 * Renders views into ARGB_8888 bitmaps and shares a bitmap as a JPEG image. Both capture paths
 * draw through captureViewHeight, which uses the view's own width and a height chosen by the
 * caller.
 */
package com.telnevio.smartv3.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.IntentUtils
import com.telnevio.smartv3.initializer.AppStorage

object ScreenshotUtils {
    fun captureView(view: View): Bitmap {
        return captureViewHeight(view, view.height)
    }

    // Height is the sum of the children's heights so the whole scrollable content is drawn
    fun captureScrollView(nestedScrollView: NestedScrollView): Bitmap {
        var height = 0
        val childCount = nestedScrollView.childCount
        for (i in 0 until childCount) {
            height += nestedScrollView.getChildAt(i).height
        }
        return captureViewHeight(nestedScrollView, height)
    }

    fun captureViewHeight(view: View, height: Int): Bitmap {
        // Bitmap.createBitmap throws if the width or height is zero, for example when the view has
        // not been laid out yet.
        val bitmap = Bitmap.createBitmap(view.width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    fun shareImage(context: Context, finalBitmap: Bitmap) {
        val shareImagePath = ShareFileConfig.ShareImagePath
        // The file is written before the share intent is built, and the intent points at that same
        // path.
        ImageUtils.save(finalBitmap, AppStorage.getFilePath(shareImagePath), Bitmap.CompressFormat.JPEG)
        context.startActivity(IntentUtils.getShareImageIntent(AppStorage.getFilePath(shareImagePath)))
    }
}
