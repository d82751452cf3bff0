package com.telnevio.smartv3.model;

import org.jetbrains.annotations.NotNull;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.util.UtilsKt;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt__CollectionsKt;

@Metadata(mv = {1, 9, 0}, k = 2, xi = 48, d1 = {"\0\f\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\u001a\f\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001\u00a8\u0006\u0003"}, d2 = {"getVipBenefitList", "", "Lcom/telnevio/smartv3/model/VipBenefit;", "app_noise_fit_aceUniversalRelease"})
public final class UserOrderKt {
    
    @NotNull
    public static final java.util.List<com.telnevio.smartv3.model.VipBenefit> getVipBenefitList() {
        return CollectionsKt__CollectionsKt.XXIlI1l(new VipBenefit[]{
                new VipBenefit(UtilsKt.getString(R.string.member_aiqa), R.drawable.vip_member_aiqa_icon,
                        VipBenefitType.AI.getType()),
                new VipBenefit(UtilsKt.getString(R.string.member_aigc), R.drawable.vip_member_aigc_icon,
                        VipBenefitType.AIGC.getType()),
                new VipBenefit(UtilsKt.getString(R.string.member_vip_dial), R.drawable.vip_member_vip_dial_icon,
                        VipBenefitType.DIAL.getType()),
                new VipBenefit(UtilsKt.getString(R.string.member_ad_free), R.drawable.vip_member_ad_free_icon,
                        VipBenefitType.BUY_VIP.getType()),
                new VipBenefit(UtilsKt.getString(R.string.member_prestigious_logo),
                        R.drawable.vip_member_prestigious_logo_icon, VipBenefitType.BUY_VIP.getType())});
    }
}
