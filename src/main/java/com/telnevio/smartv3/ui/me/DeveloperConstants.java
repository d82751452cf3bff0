/*
 * Holds one string constant used as a key for a developer query step.
 */
package com.telnevio.smartv3.ui.me;

import org.jetbrains.annotations.NotNull;

/**
 * 开发者选项相关常量
 */
public final class DeveloperConstants {
    @NotNull public static final String developerQueryStepKey = "DEVELOPER_QUREY_STEP_VALUE";
}
