package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback
import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AccountCreateOrder
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.ContentPage
import com.telnevio.smartv3.model.IntegralContentData
import com.telnevio.smartv3.model.OrderContentData
import com.telnevio.smartv3.network.AccountIntegralDetails
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.SpStore

/**
 * The signed-in user's orders (by type: "WatchFace" or "Member") and points account on the server,
 * a page at a time, and the address of an order's pay page.
 */
object OrderApi {
    const val ORDER_LIST_URL = "/accountOrder/list"
    const val ORDER_DELETE_URL = "/accountOrder/delete"
    const val ORDER_PAY_URL = "/accountOrder/pay"
    const val ORDER_TYPE = "orderType"
    const val ORDER_NUM = "orderNum"

    private fun identity(): String =
        Gson().fromJson(SpStore.userPrefs.getString(AppUser::class.java.name), AppUser::class.java)?.identity ?: ""

    /** Page [pageNum] (from 1) of the orders of [orderType]; null when the call failed. */
    fun fetchOrders(orderType: String, pageNum: Int, callback: (ContentPage<OrderContentData>?) -> Unit) {
        NetWorkUtils.post(
            ORDER_LIST_URL,
            mapOf(Api.IDENTITY to identity(), ORDER_TYPE to orderType, AccountIntegralDetails.ORDER_PAGE_NUM to pageNum.toString()),
            object : ResponseCallback<Response<ContentPage<OrderContentData>>> {
                override fun handleResponse(response: Response<ContentPage<OrderContentData>>?) {
                    callback(if (response?.code == NetWorkUtils.CODE_SUCCESS) response.data else null)
                }

                override fun handleError(error: String) {
                    LogUtils.d("fetchOrders $orderType $pageNum: $error")
                    callback(null)
                }
            }, NetWorkUtils.getHeadersMap()
        )
    }

    /** The same as [fetchOrders]. */
    fun requestOrderList(orderType: String, pageNum: Int, callback: (ContentPage<OrderContentData>?) -> Unit) =
        fetchOrders(orderType, pageNum, callback)

    /** Deletes the order [orderNum] on the server; [callback] hears whether it went. */
    fun deleteOrder(orderNum: String, callback: (Boolean) -> Unit = {}) {
        NetWorkUtils.post(
            ORDER_DELETE_URL, mapOf(Api.IDENTITY to identity(), ORDER_NUM to orderNum),
            object : ResponseCallback<Response<String>> {
                override fun handleResponse(response: Response<String>?) {
                    callback(response?.code == NetWorkUtils.CODE_SUCCESS)
                }

                override fun handleError(error: String) {
                    LogUtils.d("deleteOrder $orderNum: $error")
                    callback(false)
                }
            }, NetWorkUtils.getHeadersMap()
        )
    }

    /** Page [pageNum] (from 1) of the points account. */
    fun loadIntegralList(pageNum: Int, callback: ResponseCallback<Response<ContentPage<IntegralContentData>>>) {
        NetWorkUtils.post(
            AccountIntegralDetails.URL,
            mapOf(AccountIntegralDetails.IDENTITY to identity(), AccountIntegralDetails.ORDER_PAGE_NUM to pageNum.toString()),
            callback, NetWorkUtils.getHeadersMap()
        )
    }

    /** The pay page of the order [orderNum] of [orderType]. */
    fun buildPayUrl(orderNum: String, orderType: String): String =
        Uri.parse(NetWorkUtils.convertBaseUrl(Api.BASE_URL, ORDER_PAY_URL) + ORDER_PAY_URL).buildUpon()
            .appendQueryParameter(Api.IDENTITY, identity())
            .appendQueryParameter(ORDER_NUM, orderNum)
            .appendQueryParameter(ORDER_TYPE, orderType)
            .build().toString()

    /** Creates an unpaid order for the watch face [wid]; the callback gets it, or null on failure. */
    fun createWatchFaceOrder(wid: Int, callback: (AccountCreateOrder?) -> Unit) {
        NetWorkUtils.post(
            "/order/create", mapOf(Api.IDENTITY to identity(), "wid" to wid.toString()),
            object : ResponseCallback<Response<AccountCreateOrder>> {
                override fun handleResponse(response: Response<AccountCreateOrder>?) {
                    callback(response?.data)
                }

                override fun handleError(error: String) {
                    LogUtils.d("createWatchFaceOrder $wid: $error")
                    callback(null)
                }
            }, NetWorkUtils.getHeadersMap()
        )
    }

    /** Reads the order [orderNum] back (its pay state); the callback gets it, or null on failure. */
    fun checkOrder(orderNum: String, callback: (OrderContentData?) -> Unit) {
        NetWorkUtils.post(
            "/order/status", mapOf(Api.IDENTITY to identity(), ORDER_NUM to orderNum),
            object : ResponseCallback<Response<OrderContentData>> {
                override fun handleResponse(response: Response<OrderContentData>?) {
                    callback(response?.data)
                }

                override fun handleError(error: String) {
                    LogUtils.d("checkOrder $orderNum: $error")
                    callback(null)
                }
            }, NetWorkUtils.getHeadersMap()
        )
    }
}
