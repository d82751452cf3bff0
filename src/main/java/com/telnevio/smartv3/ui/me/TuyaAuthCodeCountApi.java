/*
 * Holds the path and two parameter keys, queryStep and bleName, for the Tuya authorization code
 * count query, plus one shared instance.
 */
package com.telnevio.smartv3.ui.me;

import org.jetbrains.annotations.NotNull;

/**
 * 查询授权码数量
 */
public final class TuyaAuthCodeCountApi {
    @NotNull public static final String queryStepKey = "queryStep";
    @NotNull public static final String bleNameKey = "bleName";
    @NotNull public static final String findCountPath = "/tuya/authorization_code_find_count";

    @NotNull public static final TuyaAuthCodeCountApi instance = new TuyaAuthCodeCountApi();
}
