package com.telnevio.smartv3.ui.device.item;

import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.telnevio.smartv3.app.ProjectManager;
import com.telnevio.smartv3.ble.ProductManager;
import com.telnevio.smartv3.ui.device.PermissionGroups;
import com.telnevio.smartv3.util.SpStore;
import com.telnevio.smartv3.util.TextConvertKt;
import com.valrevia.smable3.component.BleConnector;

import java.util.Arrays;

import kotlin.Metadata;

/**
 * Incoming call notification item for device settings.
 */
@Metadata(d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0003J\u000f\u0010\u0005\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\b\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\b\u0010\u0003\u00a8\u0006\t", d2 = {"Lcom/telnevio/smartv3/ui/device/item/IncomingCallItem;",
        "Lcom/telnevio/smartv3/ui/device/item/BaseDeviceItem;", "<init>", "()V", "", "layoutId", "()I", "Lkotlin/lXXoIl;",
        "initView", "app_noise_fit_aceUniversalRelease"}, k = 1, mv = {1, 9, 0})
public final class IncomingCallItem extends BaseDeviceItem {
    @Override
    public void initView() {
        boolean projectSupported = ProjectManager.INSTANCE.hasIncomingCall();
        int status = 0;
        setItemHidden(!projectSupported || !ProductManager.INSTANCE.supportsIncomingCall());
        if (BleConnector.INSTANCE.isBound()) {
            boolean callNotificationOn = SpStore.INSTANCE.getDevicePrefs().getBoolean("notification_call", false);
            TextView tvRight = getTvRight();
            if (tvRight != null) {
                // Shown as on only when call notifications are enabled and the permissions are granted
                if (callNotificationOn) {
                    String[] permissions = PermissionGroups.getCallAndContactPermissions();
                    if (PermissionUtils.isGranted(Arrays.copyOf(permissions, permissions.length))) {
                        status = 1;
                    }
                }
                tvRight.setText(TextConvertKt.getOnOffText(status));
            }
        } else {
            setItemHidden(true);
            TextView tvRight = getTvRight();
            if (tvRight != null) {
                tvRight.setText("");
            }
        }
    }

    @Override
    public int layoutId() {
        return com.telnevio.smartv3.R.layout.device_item_incoming_call;
    }
}
