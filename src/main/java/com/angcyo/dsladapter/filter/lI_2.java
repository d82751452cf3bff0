/*
 * Same shape as Xl, except that l1X takes an LXIIl1X_2 argument; implementations return a non-null
 * list and expose their enable flag.
 */
package com.angcyo.dsladapter.filter;

import org.jetbrains.annotations.NotNull;

import com.angcyo.dsladapter.DslAdapterItem;

import java.util.List;

/**
 * 返回[List<DslAdapterItem>]数据的过滤器
 */
public interface lI_2 {
    @NotNull
    List<DslAdapterItem> l1X(@NotNull LXIIl1X_2 callback);

    /**
     * 此方法用来判断过滤器是否启用
     */
    boolean I11XI();

    void setEnable(boolean enable);
}
