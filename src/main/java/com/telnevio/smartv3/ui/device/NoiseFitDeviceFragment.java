package com.telnevio.smartv3.ui.device;

import org.jetbrains.annotations.NotNull;

import com.angcyo.dsladapter.DslAdapterItem;
import com.telnevio.smartv3.ui.device.item.NoiseFitGridItem;
import com.telnevio.smartv3.ui.device.item.SplitLine4DPItem;

import java.util.List;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

@Metadata(mv = {1, 9, 0}, k = 1, xi = 48, d1 = {"\u0000\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0000\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004H\u0016\u00a8\u0006\u0006"}, d2 = {"Lcom/telnevio/smartv3/ui/device/NoiseFitDeviceFragment;", "Lcom/telnevio/smartv3/ui/device/DeviceFragment;", "()V", "getItems", "", "Lcom/angcyo/dsladapter/DslAdapterItem;", "app_noise_fit_aceUniversalRelease"})
public final class NoiseFitDeviceFragment extends com.telnevio.smartv3.ui.device.DeviceFragment {
    
    public NoiseFitDeviceFragment() {
        super();
    }
    
    @java.lang.Override
    @NotNull
    public java.util.List<com.angcyo.dsladapter.DslAdapterItem> getItems() {
        return CollectionsKt.mutableListOf(new DslAdapterItem[]{getInfoItem(), new SplitLine4DPItem(),
                new NoiseFitGridItem(), new SplitLine4DPItem(), getIncomingCallItem(), getAntiLostItem(),
                getNoDisturbItem(), getMedicationAlarmItem(), getSedentarinessItem(), getDrinkWaterItem(),
                getBloodOxyGenItem(), getWashItem(), getDateFormatItem(), getTimeFormatItem(), getShockSettingsItem(),
                getBackLightItem(), getGestureWakeItem(), getWearWayItem(), getHrMonitoringItem(),
                getTempMonitoringItem(), getGameSettingsItem(), getFindWatchItem(), getRecordingItem(),
                getGirlCareItem(), getRemoteCameraItem(), getLanguageItem(), getAGPSUpgradeItem(), getMacQrcodeItem(),
                getStockMarketItem(), getWorldClockItem(), getWatchPasswordItem(), getPowerSaveModeItem(),
                getStandbySetItem(), getNucleicAcidCodeItem(), getMyCardCodeItem(), getReceiptCodeItem(),
                getUnpairItem()});
    }
}
