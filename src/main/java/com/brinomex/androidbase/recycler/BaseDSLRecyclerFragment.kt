package com.brinomex.androidbase.recycler

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterStatusItem
import com.angcyo.dsladapter.DslViewHolder
import java.io.Serializable

/**
 * The fragment form of [BaseDSLRecyclerActivity]: its arguments come as "mArg0".."mArg3", the
 * layout [layoutId] is inflated into [mView], then [init] and [initView] run.
 */
abstract class BaseDSLRecyclerFragment : Fragment() {

    lateinit var mView: View

    lateinit var mActivity: FragmentActivity

    lateinit var recyclerView: RecyclerView

    lateinit var dslAdapter: DslAdapter

    lateinit var adapterStatus: DslAdapterStatusItem

    var mArg0: String? = null
    var mArg1: Int = 0
    var mArg2: Parcelable? = null
    var mArg3: Serializable? = null

    @LayoutRes
    abstract fun layoutId(): Int

    @IdRes
    abstract fun refreshLayoutId(): Int

    @IdRes
    abstract fun recyclerViewId(): Int

    open fun adapterStatusItem(): DslAdapterStatusItem {
        adapterStatus = DslAdapterStatusItem()
        return adapterStatus
    }

    open fun init(savedInstanceState: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mActivity = requireActivity()
        arguments?.let { args ->
            mArg0 = args.getString("mArg0")
            mArg1 = args.getInt("mArg1")
            @Suppress("DEPRECATION")
            mArg2 = args.getParcelable("mArg2")
            @Suppress("DEPRECATION")
            mArg3 = args.getSerializable("mArg3")
        }
        mView = inflater.inflate(layoutId(), container, false)
        init(savedInstanceState)
        initView()
        return mView
    }

    open fun initView() {
        recyclerView = mView.findViewById(recyclerViewId())
        dslAdapter = DslAdapter()
        dslAdapter.dslAdapterStatusItem = adapterStatusItem()
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = dslAdapter
        onInitBaseLayoutAfter()
    }

    open fun onInitBaseLayoutAfter() {}

    fun renderAdapter(render: DslAdapter.() -> Unit) {
        dslAdapter.render(render)
    }

    /** A view holder over [mView], for finding its views and posting on it. */
    val dslViewHolder: DslViewHolder get() = DslViewHolder(mView)
}
