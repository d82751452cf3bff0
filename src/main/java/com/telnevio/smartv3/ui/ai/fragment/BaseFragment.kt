package com.telnevio.smartv3.ui.ai.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AIFunction
import com.telnevio.smartv3.model.AIFunctionCat
import com.telnevio.smartv3.model.aiFunctionsOf
import com.telnevio.smartv3.model.toAIFunction

/**
 * The base of the AI tab: inflates [layoutId], whose RecyclerView (R.id.ai_recycler) shows
 * [dslAdapter], then calls [onInit]. It also fills in the functions of a group ([showAIFunction]).
 */
abstract class BaseFragment(@LayoutRes private val layoutId: Int) : Fragment() {

    lateinit var dslAdapter: DslAdapter

    abstract fun onInit(rootView: View?, savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(layoutId, container, false)
        dslAdapter = DslAdapter()
        rootView.findViewById<RecyclerView>(R.id.ai_recycler)?.let {
            it.layoutManager = LinearLayoutManager(requireActivity())
            it.adapter = dslAdapter
        }
        onInit(rootView, savedInstanceState)
        return rootView
    }

    fun renderAdapter(render: DslAdapter.() -> Unit) {
        dslAdapter.render(render)
    }

    /** The ad banner of the tab; ads never load here, so there is none. */
    open fun getAdBannerItem(): BaseDslItem? = null

    /** Adds the functions of [cat] to the list, in the group [ITEM_GROUPS_TAG] that the tabs swap. */
    fun showAIFunction(cat: AIFunctionCat) {
        aiFunctionsOf(cat).forEach { f: AIFunction ->
            dslAdapter.dslItem(R.layout.ai_item_function) {
                itemData = f
                itemGroups = listOf(ITEM_GROUPS_TAG)
                itemBindOverride = { itemHolder, _, _, _ ->
                    itemHolder.v<TextView>(R.id.ai_function_title)?.text = f.title
                    itemHolder.v<TextView>(R.id.ai_function_desc)?.text = f.desc
                }
                itemClick = {
                    requireActivity().toAIFunction(f)
                }
            }
        }
    }

    companion object {
        const val ITEM_GROUPS_TAG = "AI_FUNCTION"
    }
}
