/*
 * Contract for a filter that turns an oo1I argument into a non-null DslAdapterItem list and can be
 * switched on or off.
 */
package com.angcyo.dsladapter.filter;

import org.jetbrains.annotations.NotNull;

import com.angcyo.dsladapter.DslAdapterItem;

import java.util.List;

public interface Xl {
  @NotNull
  List<DslAdapterItem> l1X(@NotNull oo1I param);

  /**
   * 此方法用来判断过滤器是否启用
   */
  boolean I11XI();

  void setEnable(boolean enable);
}
