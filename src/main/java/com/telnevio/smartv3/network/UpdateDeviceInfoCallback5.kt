/*
 * Takes String responses and errors and ignores both, since neither method has a body.
 */
package com.telnevio.smartv3.network

import RequestMode.ResponseCallback

class UpdateDeviceInfoCallback5  : ResponseCallback<String> {

    override fun handleResponse(response: String?) {

    }

    override fun handleError(error: String) {

    }
}
