/*
 * Holds the path and the bleName parameter key for the Tuya authorization_code_unuse endpoint,
 * plus one shared instance.
 */
package com.telnevio.smartv3.ui.me;

import org.jetbrains.annotations.NotNull;

/**
 * 涂鸦授权码释放接口
 */
public final class TuyaAuthCodeUnuseApi {
    @NotNull public static final String bleNameKey = "bleName";
    @NotNull public static final String unuseCodePath = "/tuya/authorization_code_unuse";

    @NotNull public static final TuyaAuthCodeUnuseApi instance = new TuyaAuthCodeUnuseApi();
}
