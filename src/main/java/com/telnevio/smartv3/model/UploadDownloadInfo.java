package com.telnevio.smartv3.model;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

/**
 * 存储app各种下载次数
 */
@Metadata(mv = {1, 9, 0}, k = 1, xi = 48, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005"}, d2 = {"Lcom/telnevio/smartv3/model/UploadDownloadInfo;", "", "()V", "URL", "", "app_noise_fit_aceUniversalRelease"})
public final class UploadDownloadInfo {
    @NotNull
    public static final java.lang.String URL = "/file/downloadInfoCount";
    @NotNull
    public static final com.telnevio.smartv3.model.UploadDownloadInfo INSTANCE = new UploadDownloadInfo();
    
    private UploadDownloadInfo() {
        super();
    }
}
