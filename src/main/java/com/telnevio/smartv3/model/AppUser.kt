package com.telnevio.smartv3.model

import com.valrevia.smable3.entity.BleUserProfile
import java.util.Calendar

/**
 * The signed-in user as the server returns it (sign-in, user info) and as the app keeps it in
 * the user prefs, under this class's name, as JSON. An empty [identity] means nobody is signed in.
 * [birthday] is "yyyy-MM-dd".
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
) {
    /**
     * The profile the watch works its figures out from; the age counts whole years since
     * [birthday] (0 when unknown).
     */
    fun getBleUserProfile(): BleUserProfile {
        val born = birthday.split("-").mapNotNull { it.toIntOrNull() }
        val age = if (born.size == 3) {
            val now = Calendar.getInstance()
            val hadBirthday = now.get(Calendar.MONTH) + 1 > born[1] ||
                (now.get(Calendar.MONTH) + 1 == born[1] && now.get(Calendar.DAY_OF_MONTH) >= born[2])
            (now.get(Calendar.YEAR) - born[0] - if (hadBirthday) 0 else 1).coerceAtLeast(0)
        } else {
            0
        }
        return BleUserProfile(unit, gender, age, height, weight)
    }
}
