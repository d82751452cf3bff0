package com.angcyo.dsladapter.data;

import org.jetbrains.annotations.NotNull;

/**
 * 分页对象构建工厂
 */
public final class I11XI_2 {
  //<editor-fold desc="提供分页快速创建">

  /**
   * 创建不分页, 一次性请求所有数据
   */
  @NotNull
  public static final Page I11XI() {
    // The largest int as page size makes one request cover all data.
    Page page = new Page();
    page.setRequestPageSize(Integer.MAX_VALUE);
    return page;
  }

  //</editor-fold desc="提供分页快速创建">

}
