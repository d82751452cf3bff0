/*
 * Mutable holder for one app's icon, display name, package name and enabled flag. Each value is a
 * public field with a matching getter and setter, so field access and accessor calls read and
 * write the same state. The three object fields may be null, and toString prints all four values.
 */
package com.telnevio.smartv3.ui.device;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import android.graphics.drawable.Drawable;

public final class AppInfo {
    @Nullable
    public Drawable icon;
    /**
     * Starts as false until setEnabled or a direct write changes it.
     */
    public boolean enabled;
    @Nullable
    public String packageName;
    @Nullable
    public String name;

    @Nullable
    public final Drawable getIcon() {
        return icon;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Nullable
    public final String getPackageName() {
        return packageName;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    public final void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
    }

    @Override
    @NotNull
    public String toString() {
        // A null icon, name or package name appears as the text "null" in the result.
        return "AppInfo(icon=" + icon + ", name=" + name + ", packageName=" + packageName + ", isEnabled=" + enabled + ")";
    }
}
