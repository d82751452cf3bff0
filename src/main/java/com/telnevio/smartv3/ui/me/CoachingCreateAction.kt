/*
 * Sends one coaching entry to the device with the CREATE flag, then spins its icon once over 600
 * ms. When the spin ends, the icon is enabled again, the coaching's id is added to the activity's
 * synced ids, and the icon switches to the synced image. The entry is read from the activity's
 * shared list at the given position.
 */
package com.telnevio.smartv3.ui.me

import android.animation.Animator
import android.animation.ObjectAnimator
import android.widget.ImageView

import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

class CoachingCreateAction(private val view: ImageView, private val activity: CoachingsActivity, private val position: Int) :
    (BleConnector) -> Unit {
    override fun invoke(connector: BleConnector) {
        // The icon is disabled here, so it stays untappable until the animation ends.
        view.isEnabled = false
        // The position must be a valid index into mList, or this throws before the animation
        // starts.
        BleConnector.sendObject(BleKey.COACHING, BleKeyFlag.CREATE, activity.mList[position])
        // Spin the icon once, then mark the coaching as synced
        ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).setDuration(600)
            .apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator?) {
                    }

                    // Only the end callback records the id and re-enables the icon.
                    override fun onAnimationEnd(p0: Animator?) {
                        view.isEnabled = true
                        activity.mCoachingIds.mIds.add(activity.mList[position].mId)
                        view.setImageResource(R.drawable.ic_coaching_synced)
                    }

                    // On cancel, the icon stays disabled and no id is recorded.
                    override fun onAnimationCancel(p0: Animator?) {
                    }

                    override fun onAnimationRepeat(p0: Animator?) {
                    }
                })
                start()
            }
    }
}
