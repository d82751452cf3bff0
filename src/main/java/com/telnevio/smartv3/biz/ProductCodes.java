/*
 * Exposes one fixed list of nine product code strings, beginning with "default". The static getter
 * returns that same shared list object.
 */
package com.telnevio.smartv3.biz;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ProductCodes {

    @NotNull
    public static final List<String> PRODUCT_CODES = CollectionsKt.listOf(new String[]{"default", "205", "106",
            "105", "101", "303", "302", "305", "306"});

    @NotNull
    public static final List<String> getProductCodes() {
        return PRODUCT_CODES;
    }
}
