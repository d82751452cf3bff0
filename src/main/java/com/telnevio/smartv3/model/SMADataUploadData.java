package com.telnevio.smartv3.model;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

/**
 * 数据上传
 */
@Metadata(mv = {1, 9, 0}, k = 1, xi = 48, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\t\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005"}, d2 = {"Lcom/telnevio/smartv3/model/SMADataUploadData;", "", "()V", "defaultTime", "", "app_noise_fit_aceUniversalRelease"})
public final class SMADataUploadData {
    // 2000-01-01 00:00:00 (UTC+8)
    public static final long defaultTime = 946656000000L;
    @NotNull
    public static final com.telnevio.smartv3.model.SMADataUploadData INSTANCE = new SMADataUploadData();
    
    private SMADataUploadData() {
        super();
    }
}
