package com.telnevio.smartv3.network;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

/**
 * 第三方登录
 */
@Metadata(mv={1, 9, 0}, k=1, xi=48, d1={"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0006\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\n"}, d2={"Lcom/telnevio/smartv3/network/ThirdPartyLogin;", "", "()V", "ACCESS_TOKEN", "", "COUNTRY", "OPEN_ID", "PLATFORM", "PROJECT_ID", "URL", "app_noise_fit_aceUniversalRelease"})
public final class ThirdPartyLogin {
    
    @NotNull()
    public static final java.lang.String URL = "/appuser/signin_third_party";
    
    @NotNull()
    public static final java.lang.String PROJECT_ID = "projectId";
    
    @NotNull()
    public static final java.lang.String PLATFORM = "platform";
    
    @NotNull()
    public static final java.lang.String COUNTRY = "country";
    
    @NotNull()
    public static final java.lang.String ACCESS_TOKEN = "accessToken";
    
    @NotNull()
    public static final java.lang.String OPEN_ID = "openId";
    
    @NotNull()
    public static final com.telnevio.smartv3.network.ThirdPartyLogin INSTANCE = new ThirdPartyLogin();
    
    private ThirdPartyLogin() {
        super();
    }
}
