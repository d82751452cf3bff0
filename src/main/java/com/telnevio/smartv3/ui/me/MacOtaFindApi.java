/*
 * Collects the request path and five parameter key strings for the find endpoint under
 * /mac_ota_tools.
 */
package com.telnevio.smartv3.ui.me;

import org.jetbrains.annotations.NotNull;

/**
 * MAC OTA 工具查询接口
 */
public final class MacOtaFindApi {
    @NotNull public static final String bleNameKey = "bleName";
    @NotNull public static final String macAddressKey = "macAddress";
    @NotNull public static final String userPinKey = "userPin";
    @NotNull public static final String stateKey = "state";
    @NotNull public static final String findPath = "/mac_ota_tools/find";
    @NotNull public static final String flagKey = "flag";

    /**
     * A single eagerly created instance; the class holds no instance state, so everything it
     * offers lives in the static constants.
     */
    @NotNull public static final MacOtaFindApi instance = new MacOtaFindApi();
}
