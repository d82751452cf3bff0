package com.angcyo.dsladapter.filter;

import XoXI1LlXl.o11_2;

import com.angcyo.dsladapter.DslAdapterItem;

import java.util.List;

public interface Xl {
  @o11_2
  List<DslAdapterItem> l1X(@o11_2 oo1I param);

  /**
   * 此方法用来判断过滤器是否启用
   */
  boolean I11XI();

  /**
   * Changes the value I11XI() reports; both base classes simply store the flag.
   */
  void setEnable(boolean enable);
}
