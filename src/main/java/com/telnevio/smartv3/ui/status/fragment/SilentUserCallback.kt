/*
 * ResponseCallback for AppUser that ignores both the result and any error.
 */
package com.telnevio.smartv3.ui.status.fragment

import RequestMode.ResponseCallback
import com.telnevio.smartv3.model.AppUser

class SilentUserCallback : ResponseCallback<AppUser> {
    override fun handleResponse(data: AppUser?) {
    }

    override fun handleError(error: String) {
    }
}
