/*
 * A full-screen PopupWindow whose root frame fills the window and holds a content frame pinned to
 * the bottom; subclasses or callers put their views into contentFrame. Each show method places the
 * window against an anchor view, dims the activity to 0.6 through lighton, hides the soft keyboard
 * on the anchor, then runs onShowCallback. The dismiss listener set in init restores the dim to 1
 * and then runs onDismissCallback. Taps on the root frame outside the content close the popup only
 * while clickToDismiss is true.
 */
package app.popup

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.annotation.IdRes
import com.blankj.utilcode.util.KeyboardUtils
import ui.lighton

open class AnchoredPopup(var mActivity: Activity) : PopupWindow(mActivity) {
    val context: Activity get() = mActivity
    val backgroundView: FrameLayout get() = rootFrame
    val rootLayout: FrameLayout get() = rootFrame
    val popupContext: Activity get() = mActivity
    fun getActivity(): Activity = mActivity
    val rootFrame: FrameLayout
    val contentFrame: FrameLayout
    var onShowCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null
    /**
     * Focusability and outside-touch follow this flag, so turning it off also changes how the
     * window reacts to outside touches, not just to taps on the root frame.
     */
    var clickToDismiss = true
        set(value) {
            field = value
            isFocusable = value
            isOutsideTouchable = value
        }

    /**
     * The property already compiles to a JVM setClickToDismiss(boolean), so this function needs a
     * different JVM name to avoid a signature clash.
     */
    @JvmName("applyClickToDismiss")
    fun setClickToDismiss(value: Boolean) {
        clickToDismiss = value
    }

    init {
        rootFrame = FrameLayout(mActivity)
        contentFrame = FrameLayout(mActivity)
        val layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.BOTTOM
        rootFrame.addView(contentFrame, layoutParams)
        rootFrame.setOnClickListener {
            if (clickToDismiss) {
                dismiss()
            }
        }
        // Making the content clickable means taps on it are consumed there and never reach the
        // root frame's dismiss listener.
        contentFrame.isClickable = true
        contentView = rootFrame
        width = LayoutParams.MATCH_PARENT
        height = LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        // This drawable has no bitmap, so the window gets a background that draws nothing, and the
        // root frame's own background decides what shows behind the content.
        setBackgroundDrawable(BitmapDrawable(mActivity.resources, null as Bitmap?))

        setOnDismissListener {
            lighton(this.mActivity, 1f)
            onDismissCallback?.invoke()
        }
    }

    fun showAtTopId(@IdRes parentViewId: Int) {
        // The !! throws if the activity has no view with this id.
        val parentView = mActivity.findViewById<View>(parentViewId)!!
        showAtTop(parentView)
    }

    fun showAtTop(anchorView: View) {
        showAtLocation(anchorView, Gravity.TOP, 0, anchorView.top)
        lighton(mActivity, 0.6f)
        KeyboardUtils.hideSoftInput(anchorView)
        onShowCallback?.invoke()
    }

    fun showAtContent() {
        showBottomAtId(android.R.id.content)
    }

    fun showBottomAtId(@IdRes parentViewId: Int) {
        val parentView = mActivity.findViewById<View>(parentViewId)!!
        showAtBottom(parentView)
    }

    open fun showAtBottom(anchorView: View) {
        try{
            // If the activity is finishing, nothing is shown. Any exception from showAtLocation is
            // printed and swallowed, so neither the dim nor onShowCallback happens in that case.
            if(mActivity.isFinishing) return
            showAtLocation(anchorView, Gravity.BOTTOM, 0, 0)
            lighton(mActivity, 0.6f)
            KeyboardUtils.hideSoftInput(anchorView)
            onShowCallback?.invoke()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    open fun showAtCenter(anchorView: View) {
        try{
            if(mActivity.isFinishing) return
            // For a 800 px anchor this is -400 + 100 = -300, so the popup sits 300 px above the
            // anchor's centre.
            val y: Int = -anchorView.height / 2 + anchorView.height / 8
            showAtLocation(anchorView, Gravity.CENTER, 0, y)
            lighton(mActivity, 0.6f)
            KeyboardUtils.hideSoftInput(anchorView)
            onShowCallback?.invoke()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
