/*
 * Fills a list adapter with items picked by the activity's adapter type, then renders it with
 * status 0. The activity supplies the type, the records shown by the top item, its own adapter and
 * the actions that run a function or save a record. The function list is passed in. Type 253 shows
 * only the top item. Type 254 shows the top item and then one function item per entry. Type 255
 * shows the top item when the list is empty, or else one filling item per entry.
 */
package com.telnevio.smartv3.ui.ai

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.dslItem
import com.telnevio.smartv3.model.AIFunction
import com.telnevio.smartv3.model.toAIFunction
import com.telnevio.smartv3.ui.ai.item.AISearchTopItem
import com.telnevio.smartv3.ui.ai.item.SearchAIFillingItem
import com.telnevio.smartv3.ui.ai.item.SearchAIFunctionItem

internal class ShowDataLambda(
    private val activity: SearchFuncActivity,
    private val renderAdapter: DslAdapter,
    private val mList: List<AIFunction>,
) : () -> Unit {
    override fun invoke() {
        when (activity.mAdapterType) {
            253 -> {
                // mRecords must be non-null whenever a top item is built, or the !! throws before
                // any item is added.
                renderAdapter.dslItem(AISearchTopItem(activity.mRecords!!)) {
                    itemSpanCount = -1 //独占
                }
            }

            254 -> {
                renderAdapter.dslItem(
                    AISearchTopItem(activity.mRecords!!)
                ) {
                    itemSpanCount = -1 //独占
                }

                // Function items go into the activity's dslAdapter, not renderAdapter, and a click
                // on one runs that entry's function.
                mList.forEach { f: AIFunction ->
                    activity.dslAdapter.dslItem(
                        SearchAIFunctionItem()
                    ) {
                        itemData = f

                        itemClick = {
                            //执行功能
                            activity.toAIFunction(f)
                        }
                    }
                }
            }

            255 -> {
                // An empty list falls back to the top item, so this type still shows something.
                if (mList.isEmpty()) {
                    renderAdapter.dslItem(
                        AISearchTopItem(activity.mRecords!!)
                    ) {
                        itemSpanCount = -1 //独占
                    }
                } else {
                    mList.forEach { f: AIFunction ->
                        activity.dslAdapter.dslItem(
                            SearchAIFillingItem()
                        ) {
                            itemData = f

                            // The first click saves the title, runs the function and swaps in a
                            // new handler that only runs it.
                            itemClick = {
                                activity.saveRecords(f.title)
                                activity.toAIFunction(f)
                                itemClick = {
                                    //执行功能
                                    activity.toAIFunction(f)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
            }
        }
        // Runs after every branch, including an unmatched type that added no items.
        renderAdapter.render {
            setAdapterStatus(0)
        }
    }

}
