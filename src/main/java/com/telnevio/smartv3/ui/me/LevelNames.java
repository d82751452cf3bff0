/*
 * Holds the four level name strings as constants, listed in the same order as the indexes 0 to 3
 * in LevelIndexes.
 */
package com.telnevio.smartv3.ui.me;

import org.jetbrains.annotations.NotNull;

/**
 * 等级名称
 */
public final class LevelNames {
    @NotNull public static final String l1Name = "L1";
    @NotNull public static final String l2EasyName = "L2_EASY";
    @NotNull public static final String l2MafName = "L2_MAF";
    @NotNull public static final String l3Name = "L3";
}
