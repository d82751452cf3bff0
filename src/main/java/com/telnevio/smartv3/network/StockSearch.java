package com.telnevio.smartv3.network;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

/**
 * 股票搜索
 */
@Metadata(mv={1, 9, 0}, k=1, xi=48, d1={"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\b"}, d2={"Lcom/telnevio/smartv3/network/StockSearch;", "", "()V", "IDENTITY", "", "PROJECT_ID", "QUERYKEY", "URL", "app_noise_fit_aceUniversalRelease"})
public final class StockSearch {
    
    @NotNull()
    public static final java.lang.String URL = "/finance_stock/search";
    
    @NotNull()
    public static final java.lang.String PROJECT_ID = "projectId";
    
    @NotNull()
    public static final java.lang.String IDENTITY = "identity";
    
    @NotNull()
    public static final java.lang.String QUERYKEY = "queryKey";
    
    @NotNull()
    public static final com.telnevio.smartv3.network.StockSearch INSTANCE = new StockSearch();
    
    private StockSearch() {
        super();
    }
}
