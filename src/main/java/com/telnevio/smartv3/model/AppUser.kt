package com.telnevio.smartv3.model

/**
 * The signed-in user as the server returns it (sign-in, user info) and as the app keeps it in
 * the user prefs, under this class's name, as JSON. An empty [identity] means nobody is signed in.
 */
data class AppUser(
    var identity: String = "",
    var userName: String = "",
    var nickname: String = "",
    var gender: Int = 0,
    var birthday: String = "",
    var height: Float = 0f,
    var weight: Float = 0f,
    var unit: Int = 0,
    var settings: String? = null
)
