package com.telnevio.smartv3.biz

import Logging.Logger
import RequestMode.ResponseCallback
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AccountCreateOrder
import com.telnevio.smartv3.model.OrderContentData
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.login.LoginFlow
import java.net.URLEncoder

/**
 * The user's orders on the server. A paid watch face is bought through an order: it is created
 * unpaid, paid on the payment page of [buildPayUrl], and its state read back from the server.
 */
object OrderApi {
    private const val TAG = "OrderApi"

    /** The payment page of order [orderNum] for a purchase of [type] ("WatchFace", "Member"). */
    fun buildPayUrl(orderNum: String, type: String): String =
        "${Api.BASE_URL}/pay/page?orderNum=${URLEncoder.encode(orderNum, "UTF-8")}&type=${URLEncoder.encode(type, "UTF-8")}"

    /** Creates an unpaid order for watch face [wid]; the callback gets it, or null on failure. */
    fun createWatchFaceOrder(wid: Int, callback: (AccountCreateOrder?) -> Unit) {
        NetWorkUtils.post(
            "/order/create",
            mapOf(Api.IDENTITY to LoginFlow.appUser.identity, "wid" to wid.toString()),
            object : ResponseCallback<Response<AccountCreateOrder>> {
                override fun handleResponse(response: Response<AccountCreateOrder>?) {
                    callback(response?.data)
                }

                override fun handleError(error: String) {
                    Logger.d("$TAG createWatchFaceOrder $wid failed: $error")
                    callback(null)
                }
            }
        )
    }

    /** Reads order [orderNum] back; the callback gets it, or null on failure. */
    fun checkOrder(orderNum: String, callback: (OrderContentData?) -> Unit) {
        NetWorkUtils.post(
            "/order/status",
            mapOf(Api.IDENTITY to LoginFlow.appUser.identity, "orderNum" to orderNum),
            object : ResponseCallback<Response<OrderContentData>> {
                override fun handleResponse(response: Response<OrderContentData>?) {
                    callback(response?.data)
                }

                override fun handleError(error: String) {
                    Logger.d("$TAG checkOrder $orderNum failed: $error")
                    callback(null)
                }
            }
        )
    }
}
