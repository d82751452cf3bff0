/*
 * This popup draws under the system bars and pads the root frame by the status and navigation bar
 * heights, which keeps the content clear of them. On bottom show it swaps the window dim for a
 * coloured root background and animates the content frame.
 */
package app.popup

import ui.lighton
import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.blankj.utilcode.util.BarUtils
import com.telnevio.smartv3.R

open class AnimatedPopup(activity: Activity) : AnchoredPopup(activity) {


    init {
        isClippingEnabled = false
        rootFrame.setPadding(0, BarUtils.getStatusBarHeight(), 0, BarUtils.getNavBarHeight())
    }

    override fun showAtBottom(anchorView: View) {
        super.showAtBottom(anchorView)
        // This undoes the 0.6 dim that super applied, because the root frame's background colour
        // set next provides the backdrop instead.
        lighton(mActivity, 1f)
        rootFrame.setBackgroundResource(R.color.popup_root_bg_color)
        val animator: Animation =
            AnimationUtils.loadAnimation(mActivity, R.anim.pop_bottom_show_2)
        contentFrame.startAnimation(animator)
    }
}
