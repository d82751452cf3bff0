/*
 * Dismisses the loading popup, then unchecks the Strava checkbox only if deauthorization
 * succeeded; on false the checkbox is left untouched.
 */
package com.telnevio.smartv3.ui.me

class StravaDeauthCallback(private val activity: SettingsActivity) : (Boolean) -> Unit {
    override fun invoke(deauthorized: Boolean) {
        activity.mLoadingPopup?.dismiss()
        if (deauthorized) {
            activity.checkStrava.isChecked = false
        }
    }
}
