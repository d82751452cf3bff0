package com.telnevio.smartv3.ui.status.base;

import org.jetbrains.annotations.NotNull;

import com.telnevio.smartv3.util.TimePeriod;

import kotlin.Metadata;

@Metadata(mv = {1, 9, 0}, k = 1, xi = 48, d1 = "\0\u0016\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b&\u0018\0*\u0004\b\0\u0010\u00012\b\u0012\u0004\u0012\u0002H\u00010\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003R\u0014\u0010\u0004\u001a\u00020\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\b", d2 = {"Lcom/telnevio/smartv3/ui/status/base/BaseDetailsMonthFragment;", "T", "Lcom/telnevio/smartv3/ui/status/base/BaseDetailsFragment;", "()V", "mTimePeriod", "Lcom/telnevio/smartv3/util/TimePeriod;", "getMTimePeriod", "()Lcom/telnevio/smartv3/util/TimePeriod;", "app_noise_fit_aceUniversalRelease"})
public abstract class BaseDetailsMonthFragment<T extends java.lang.Object> extends com.telnevio.smartv3.ui.status.base.BaseDetailsFragment<T> {
    @NotNull
    private final com.telnevio.smartv3.util.TimePeriod mTimePeriod = com.telnevio.smartv3.util.TimePeriod.MONTH;
    
    @java.lang.Override()
    @NotNull
    public com.telnevio.smartv3.util.TimePeriod getMTimePeriod() {
        return mTimePeriod;
    }
    
    public BaseDetailsMonthFragment() {
        super();
    }
}
