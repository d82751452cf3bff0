package com.telnevio.smartv3.ui.status.fragment

import android.view.View
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerFragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.MatchRecord
import com.telnevio.smartv3.util.milliosToHHmmss

/**
 * The event log of a match (the MatchRecord comes as mArg3): one row an event, its time from the
 * match start and what happened (type 3 pauses the match, type 0 resumes it).
 */
class MatchRecordEventLogFragment : BaseDSLRecyclerFragment() {

    override fun layoutId(): Int = R.layout.fragment_match_record_event_log

    override fun refreshLayoutId(): Int = 0

    override fun recyclerViewId(): Int = R.id.rv

    override fun initView() {
        super.initView()
        mView.findViewById<View>(R.id.iv_back).setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onInitBaseLayoutAfter() {
        val matchRecord = mArg3 as MatchRecord? ?: return
        renderAdapter {
            matchRecord.mLogList?.forEach { log ->
                dslItem(R.layout.layout_match_log_item) {
                    itemBindOverride = { holder, _, _, _ ->
                        holder.tv(R.id.tv_log_time)?.text = milliosToHHmmss(log.mTime * 1000)
                        holder.tv(R.id.tv_log_event)?.text = when (log.mType) {
                            0 -> getString(R.string.match_log_resume)
                            3 -> getString(R.string.match_log_pause)
                            else -> getString(R.string.match_log_event, log.mType)
                        }
                    }
                }
            }
        }
    }
}
