package com.telnevio.smartv3.ui.device.fragment

/**
 * The app store's first page: all the watch's apps. While a file goes to the watch ([isSync]),
 * its progress is shown as a percentage.
 */
class AllAppStoreFragment : AppStoreListFragment() {
    private var mProgress = -1

    /** Whether a transfer to the watch is under way. */
    fun isSync(): Boolean = mProgress in 0..99

    fun syncProgress(progress: Int, total: Int) {
        mProgress = if (total > 0) (progress * 100L / total).toInt() else 100
    }
}
