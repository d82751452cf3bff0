/*
 * Keeps two lists in memory, mFound for search results and mMine for followed stocks. Each list
 * backs one ListView, and a click's position indexes straight into it. Every server call is keyed
 * by identity. Opening fetches mMine. The add and remove calls both reply with the new followed
 * list, which MineCallback shows, so the screen never edits mMine locally. Errors of any call land
 * in the same tvError line.
 */
package com.telnevio.smartv3.ui.device

import RequestMode.ResponseCallback
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.brinomex.androidbase.base.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.StockInitializer
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.Stock
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.StockAdd
import com.telnevio.smartv3.network.StockList
import com.telnevio.smartv3.network.StockRemove
import com.telnevio.smartv3.network.StockSearch
import com.telnevio.smartv3.network.getStockAddBody
import com.telnevio.smartv3.network.getStockListBody
import com.telnevio.smartv3.network.getStockRemoveBody
import com.telnevio.smartv3.network.getStockSearchBody
import com.telnevio.smartv3.util.SpStore

/**
 * The stocks the user follows (StockList). A search (StockSearch) lists the server's stocks; a tap on
 * a found one adds it (StockAdd), a tap on a followed one removes it (StockRemove). After each change
 * the list goes to the watch as the stock sync sends it.
 */
class StockActivity : BaseActivity() {
    private val etKey by lazy { findViewById<EditText>(R.id.stock_key) }
    private val tvError by lazy { findViewById<TextView>(R.id.stock_error) }
    private val lvFound by lazy { findViewById<ListView>(R.id.stock_found_list) }
    private val lvMine by lazy { findViewById<ListView>(R.id.stock_mine_list) }
    private var mFound = listOf<Stock>()
    private var mMine = listOf<Stock>()

    /**
     * The identity is read anew on every call from the AppUser JSON in the user prefs. If nothing
     * is stored, fromJson yields null and a default AppUser supplies the identity.
     */
    private val identity: String
        get() = (Gson().fromJson(SpStore.userPrefs.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()).identity

    override fun layoutId() = R.layout.activity_stock

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.device_stock)
        findViewById<Button>(R.id.stock_search).setOnClickListener { search() }
        // position matches mFound because the search reply assigns mFound and the adapter
        // together.
        lvFound.setOnItemClickListener { _, _, position, _ -> add(mFound[position]) }
        lvMine.setOnItemClickListener { _, _, position, _ -> remove(mMine[position]) }
        // MineCallback(false): the first load only shows the list and does not send it to the
        // watch.
        NetWorkUtils.post(StockList.URL, getStockListBody(identity), MineCallback(false), null, this)
    }

    private fun search() {
        val key = etKey.text.toString().trim()
        // An empty or all-blank key shows a message and sends nothing.
        if (key.isEmpty()) return tvError.setText(R.string.stock_key_empty)
        NetWorkUtils.post(StockSearch.URL, getStockSearchBody(identity, key), object : ResponseCallback<Response<Array<Stock>>> {
            override fun handleResponse(response: Response<Array<Stock>>?) {
                // Any answer whose code is not CODE_SUCCESS goes to handleError with that code as
                // text. This includes a missing response, which shows the text "null".
                if (response?.code != NetWorkUtils.CODE_SUCCESS) return handleError(response?.code.toString())
                // Null data counts as no matches. The message line is cleared when there is at
                // least one.
                mFound = response.data?.toList() ?: listOf()
                tvError.text = if (mFound.isEmpty()) getString(R.string.stock_none_found) else ""
                lvFound.adapter = rows(mFound)
            }

            override fun handleError(error: String) {
                tvError.text = getString(R.string.stock_failed, error)
            }
        }, null, this)
    }

    private fun add(stock: Stock) {
        val popup = NetWorkUtils.loadPopup(this, null)
        // Unlike the other calls, add builds its own request. The full URL is the converted base
        // followed by StockAdd.URL, and it doubles as the request tag.
        val url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, StockAdd.URL) + StockAdd.URL
        // getParameterized returns an untyped TypeToken, hence the unchecked cast. The shape,
        // Response<Array<Stock>>, is the one MineCallback parses.
        @Suppress("UNCHECKED_CAST")
        val type = TypeToken.getParameterized(Response::class.java, Array<Stock>::class.java) as TypeToken<Response<Array<Stock>>>
        AndroidNetworking.post(url)
            .addBodyParameter(getStockAddBody(identity, stock.id))
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(type, StockAddNetworkListener(StockAddResponseCallback(this, MineCallback(true), popup)))
    }

    private fun remove(stock: Stock) {
        // Both remove and add end in MineCallback(true), so the list that is shown and synced is
        // the server's answer.
        NetWorkUtils.post(StockRemove.URL, getStockRemoveBody(identity, stock.id), MineCallback(true), null, this)
    }

    private fun rows(stocks: List<Stock>) =
        ArrayAdapter(this, android.R.layout.simple_list_item_1, stocks.map { "${it.code}  ${it.name}  ${it.realTimeClose}" })

    /** Shows the followed stocks of an answer; after a change ([toWatch]) they go to the watch too. */
    private inner class MineCallback(private val toWatch: Boolean) : ResponseCallback<Response<Array<Stock>>> {
        override fun handleResponse(response: Response<Array<Stock>>?) {
            if (response?.code != NetWorkUtils.CODE_SUCCESS) return handleError(response?.code.toString())
            mMine = response.data?.toList() ?: listOf()
            lvMine.adapter = rows(mMine)
            // Only after a change; saveStocks gets the whole list exactly as the server returned
            // it.
            if (toWatch) StockInitializer.saveStocks(mMine)
        }

        override fun handleError(error: String) {
            tvError.text = getString(R.string.stock_failed, error)
        }
    }
}
