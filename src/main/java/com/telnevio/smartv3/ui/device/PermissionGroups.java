/*
 * Groups Android runtime permission names into two arrays: one covers call log, contacts, phone
 * state and answering calls, and the other covers reading SMS.
 */
package com.telnevio.smartv3.ui.device;

import org.jetbrains.annotations.NotNull;

public final class PermissionGroups {
    @NotNull
    public static final String[] callAndContactPermissions = {"android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS",
            "android.permission.READ_PHONE_STATE", "android.permission.ANSWER_PHONE_CALLS"};
    @NotNull
    public static final String[] smsPermissions = {"android.permission.READ_SMS"};

    /**
     * Returns the field's own array rather than a copy, so any element change a caller makes is
     * seen by every later caller.
     */
    @NotNull
    public static final String[] getCallAndContactPermissions() {
        return callAndContactPermissions;
    }

    @NotNull
    public static final String[] getSmsPermissions() {
        return smsPermissions;
    }
}
