/*
 * Abstract list screen: it finds the list view, takes its items from initList and attaches a
 * DelegateAdapter whose count and row binding call back into getItemCount and initItem.
 */
package com.brinomex.androidbase.list

import app.adapter.DelegateAdapter
import app.adapter.ViewHolder2
import android.widget.ListView
import androidx.annotation.CallSuper
import com.brinomex.androidbase.R
import com.brinomex.androidbase.base.BaseActivity

abstract class BaseListActivity<T> : BaseActivity(), ListItemHost<T> {

    protected lateinit var mListView: ListView

    lateinit var mList: MutableList<T>

    lateinit var mListAdapter: DelegateAdapter<T>

    protected fun getItemCount() = mList.size

    /**
     * Overrides must call super so mListView and mListAdapter get initialized.
     */
    @CallSuper
    override fun initView() {
        mListView = findViewById(R.id.list_view)

        // Filled before the adapter is built, since getCount reads mList through getItemCount.
        mList = initList()

        mListAdapter = object : DelegateAdapter<T>(mContext, itemLayoutId(), mList) {
            override fun getCount(): Int {
                return this@BaseListActivity.getItemCount()
            }

            override fun bindView(viewHolder: ViewHolder2, t: T, position: Int) {
                this@BaseListActivity.initItem(viewHolder, t, position)
            }
        }
        mListView.adapter = mListAdapter
    }
}
