package com.brinomex.androidbase.recycler

import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterStatusItem
import com.brinomex.androidbase.base.BaseActivity

/**
 * A screen whose list is a DslAdapter on the RecyclerView [recyclerViewId] of its layout.
 * [refreshLayoutId] names a pull-to-refresh wrapper, or 0 for none.
 */
abstract class BaseDSLRecyclerActivity : BaseActivity() {

    lateinit var recyclerView: RecyclerView

    lateinit var dslAdapter: DslAdapter

    lateinit var adapterStatus: DslAdapterStatusItem

    @IdRes
    abstract fun refreshLayoutId(): Int

    @IdRes
    abstract fun recyclerViewId(): Int

    open fun adapterStatusItem(): DslAdapterStatusItem {
        adapterStatus = DslAdapterStatusItem()
        return adapterStatus
    }

    override fun initView() {
        recyclerView = findViewById(recyclerViewId())
        dslAdapter = DslAdapter()
        dslAdapter.dslAdapterStatusItem = adapterStatusItem()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = dslAdapter
        onInitBaseLayoutAfter()
    }

    open fun onInitBaseLayoutAfter() {}

    fun renderAdapter(render: DslAdapter.() -> Unit) {
        dslAdapter.render(render)
    }
}
