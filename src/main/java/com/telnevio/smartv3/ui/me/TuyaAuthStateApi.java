/*
 * Holds the path and three parameter keys, queryStep, bleName and mac, for the Tuya authorization
 * code state endpoint, plus one shared instance.
 */
package com.telnevio.smartv3.ui.me;

import org.jetbrains.annotations.NotNull;

/**
 * 涂鸦授权码状态接口
 */
public final class TuyaAuthStateApi {
    @NotNull public static final String queryStepKey = "queryStep";
    @NotNull public static final String bleNameKey = "bleName";
    @NotNull public static final String macKey = "mac";
    @NotNull public static final String authStatePath = "/tuya/authorization_code_state";

    @NotNull public static final TuyaAuthStateApi instance = new TuyaAuthStateApi();
}
