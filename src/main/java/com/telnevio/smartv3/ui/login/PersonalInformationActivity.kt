/*
 * Fills the form from the stored user, checks height and weight, and posts the form with the
 * user's identity. The server's updated user replaces the stored one before the main screen opens.
 * A failed request, or one without user data, keeps the page open and shows the code in the error
 * line.
 */
package com.telnevio.smartv3.ui.login

import RequestMode.ResponseCallback
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.AppUserUpdate
import com.telnevio.smartv3.network.NetWorkUtils

/**
 * The new user's nickname, gender, birthday, height (cm) and weight (kg): sent with
 * /appuser/update, the answer is stored as the user and the main screen opens.
 */
class PersonalInformationActivity : BaseActivity() {

    override fun layoutId() = R.layout.activity_personal_information

    override fun initView() {
        val user = LoginFlow.appUser
        val etNickname = findViewById<EditText>(R.id.personal_nickname)
        val rgGender = findViewById<RadioGroup>(R.id.personal_gender)
        val etBirthday = findViewById<EditText>(R.id.personal_birthday)
        val etHeight = findViewById<EditText>(R.id.personal_height)
        val etWeight = findViewById<EditText>(R.id.personal_weight)
        val tvError = findViewById<TextView>(R.id.personal_error)
        etNickname.setText(user.nickname)
        // Gender is kept as a number: 1 shows as female and anything else as male, and saving
        // sends 1 or 0.
        rgGender.check(if (user.gender == 1) R.id.personal_female else R.id.personal_male)
        etBirthday.setText(user.birthday)
        // Zero or less means not set, so the field stays empty. A set value shows truncated to
        // whole units, e.g. 172.6 shows as 172.
        if (user.height > 0) etHeight.setText(user.height.toInt().toString())
        if (user.weight > 0) etWeight.setText(user.weight.toInt().toString())
        findViewById<Button>(R.id.personal_save).setOnClickListener {
            val height = etHeight.text.toString().toFloatOrNull()
            val weight = etWeight.text.toString().toFloatOrNull()
            // Both values must parse as numbers above zero; the nickname and birthday are sent
            // trimmed, with no check.
            if (height == null || height <= 0f || weight == null || weight <= 0f) {
                return@setOnClickListener tvError.setText(R.string.start_error_height_weight)
            }
            // Height and weight go as Float text, so 172 typed is sent as "172.0".
            val body = mapOf(
                AppUserUpdate.IDENTITY to user.identity,
                AppUserUpdate.NICK_NAME to etNickname.text.toString().trim(),
                AppUserUpdate.GENDER to (if (rgGender.checkedRadioButtonId == R.id.personal_female) 1 else 0).toString(),
                AppUserUpdate.BIRTHDAY to etBirthday.text.toString().trim(),
                AppUserUpdate.HEIGHT to height.toString(),
                AppUserUpdate.WEIGHT to weight.toString()
            )
            NetWorkUtils.post(AppUserUpdate.URL, body, object : ResponseCallback<Response<AppUser>> {
                override fun handleResponse(response: Response<AppUser>?) {
                    // Missing data is handled like an error and shows the reply's code, or "null"
                    // when there is no reply.
                    val updated = response?.data ?: return handleError(response?.code.toString())
                    LoginFlow.saveAppUser(updated)
                    LoginFlow.openMain(this@PersonalInformationActivity)
                    finish()
                }

                override fun handleError(error: String) {
                    tvError.text = getString(R.string.start_error_failed, error)
                }
            }, null, this)
        }
    }
}
