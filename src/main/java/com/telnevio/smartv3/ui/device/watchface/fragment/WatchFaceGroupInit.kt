/*
 * Configures a list item as the header of one watch face category, showing its type name and using
 * that name as both group and tag. Tapping the header while a sync is in progress only shows a
 * reminder. Otherwise the category's faces are reduced to id, preview URL and bin URL. They are
 * saved as JSON in device prefs, and then DialActivity is opened with the type name and id. The
 * prefs write always happens before startActivity.
 */
package com.telnevio.smartv3.ui.device.watchface.fragment

import android.os.Bundle
import android.content.Intent
import com.angcyo.dsladapter.DslAdapterItem
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.OnlineWatchFaceV2
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.ui.device.dial.DialActivity
import com.telnevio.smartv3.util.SpStore

/**
 * 表盘类型分组渲染
 * 点击进入该类型的表盘列表
 * */
class WatchFaceGroupInit(
    private val category: OnlineWatchFaceV2,
    private val fragment: OnlineWatchFaceFragment
) : (DslAdapterItem) -> Unit {

    override fun invoke(dslItem: DslAdapterItem) {
        dslItem.itemIsGroupHead = true
        dslItem.itemIsHover = false
        // The item belongs to a single group named after the category.
        dslItem.itemGroups = mutableListOf(category.typeName)

        // Only tv_name is bound; the other binding parameters are ignored.
        dslItem.itemBindOverride = { itemHolder, _, _, _ ->
            itemHolder.tv(R.id.tv_name)?.text = category.typeName
        }
        dslItem.itemTag = category.typeName
        dslItem.itemClick = {
            if (fragment.isSync()) {
                ToastUtils.showLong(R.string.syncing_remind)
            } else {

                LogUtils.d(fragment.TAG + " move")

                // Only id, previewUrl and binUrl are kept for each face; an empty category yields
                // an empty list.
                val mList: List<WatchFaceInfo> = category.watchFaceList
                    .map { WatchFaceInfo(it.id, it.previewUrl, it.binUrl) }
                LogUtils.d(fragment.TAG + " move   mList = " + mList.size)

                // The key uses the JVM name of an array class, giving
                // "WATCHFACE_LIST_[Lcom.telnevio.smartv3.model.WatchFaceInfo;". Because the key
                // never changes, each tap overwrites the previous list.
                SpStore.devicePrefs.put(
                    "WATCHFACE_LIST_"
                            + Array<WatchFaceInfo>::class.java.name,
                    Gson().toJson(mList.toTypedArray())
                )

                val typeId = category.typeId
                val typeName = category.typeName

                // mArg0 carries the type name and mArg1 the type id; mArg2 and mArg3 are put in
                // with null values.
                val bundle = Bundle()
                bundle.putString(
                    "mArg0",
                    typeName
                )
                bundle.putInt(
                    "mArg1",
                    typeId
                )
                bundle.putParcelable(
                    "mArg2",
                    null
                )
                bundle.putSerializable(
                    "mArg3",
                    null
                )
                val intent =
                    Intent(fragment.activity, DialActivity::class.java)
                intent.putExtras(bundle)
                fragment.startActivity(intent)
            }
        }
    }
}
