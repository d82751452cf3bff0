/*
 * Declares a callback with one method that receives a boolean result.
 */
package com.telnevio.smartv3.util.permission;

public interface PermissionCallback {
    void onResult(boolean ok);
}
