/*
 * Defines four consecutive int indexes, 0 to 3, one per level constant.
 */
package com.telnevio.smartv3.ui.me;

/**
 * 等级索引
 */
public final class LevelIndexes {
    public static final int levelL1Index = 0;
    public static final int levelL2EasyIndex = 1;
    public static final int levelL2MafIndex = 2;
    public static final int levelL3Index = 3;
}
