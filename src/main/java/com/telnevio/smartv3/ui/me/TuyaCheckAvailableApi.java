/*
 * Holds the /tuya/checkAvailable path and its bleName and mac parameter keys, plus one eagerly
 * built shared instance.
 */
package com.telnevio.smartv3.ui.me;

import org.jetbrains.annotations.NotNull;

/**
 * 涂鸦可用性查询接口
 */
public final class TuyaCheckAvailableApi {
    @NotNull public static final String bleNameKey = "bleName";
    @NotNull public static final String macKey = "mac";
    @NotNull public static final String checkAvailablePath = "/tuya/checkAvailable";

    @NotNull public static final TuyaCheckAvailableApi instance = new TuyaCheckAvailableApi();
}
