package com.telnevio.smartv3.ui.login

import android.app.Activity
import com.google.gson.Gson
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.util.SpStore

/**
 * The order of the start screens, opened through ProjectManager's open* functions and flags:
 * start → privacy → login → e-mail → personal information → main screen. The signed-in user is
 * kept as JSON in the user store under AppUser's class name; an empty identity is nobody.
 */
object LoginFlow {
    const val PRIVACY_AGREE = "privacy_agree"
    const val IS_SKIP_SET_EMAIL = "IS_SKIP_SET_EMAIL"
    const val MAIN_ACTIVITY = "com.telnevio.smartv3.ui.main.MainActivity"

    val appUser: AppUser
        get() = Gson().fromJson(SpStore.User.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()

    fun saveAppUser(user: AppUser) {
        SpStore.User.put(AppUser::class.java.name, Gson().toJson(user))
    }

    val isLoggedIn get() = ProjectManager.isLoggedIn

    val isPrivacyAgreed get() = SpStore.Low.getBoolean(PRIVACY_AGREE, false)

    /** After the start screen: the privacy page until it is agreed, then login, or main when signed in. */
    fun next(activity: Activity) = when {
        !isPrivacyAgreed -> ProjectManager.openPrivacy(activity)
        !isLoggedIn -> ProjectManager.openLogin(activity)
        else -> openMain(activity)
    }

    /** A new account goes through e-mail (unless skipped) and personal information first. */
    fun afterSignUp(activity: Activity) {
        if (!SpStore.User.getBoolean(IS_SKIP_SET_EMAIL, false)) {
            ProjectManager.openEmailBind(activity)
        } else {
            ProjectManager.openPersonalInfo(activity)
        }
    }

    /** The main screen, closing the start screens behind it. */
    fun openMain(activity: Activity) {
        ProjectManager.openMain(activity)
        activity.finishAffinity()
    }
}
