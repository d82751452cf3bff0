package com.telnevio.smartv3.ui.status;

import org.jetbrains.annotations.NotNull;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.util.SpStore;

/**
 * Holds no state, so call it through INSTANCE.
 */
public final class SyncStatusChecker {
    @NotNull
    public static final com.telnevio.smartv3.ui.status.SyncStatusChecker INSTANCE = new SyncStatusChecker();
    
    /**
     * Checks whether the device is currently in an idle state (not syncing data).
     * If it is not idle, a toast indicating that syncing is in progress is shown.
     *
     * @return `true` if the device is idle, `false` otherwise.
     */
    public final boolean isSyncIdle() {
        SPUtils utils = SpStore.INSTANCE.getSpUtils();
        boolean idle = false;
        // A missing flag counts as idle. The toast appears only when the stored flag is true.
        if (utils.getBoolean("DEVICE_DATA_SYNC_STATUS", false)) {
            ToastUtils.showLong(R.string.syncing_remind);
        } else {
            idle = true;
        }
        return idle;
    }
}
