/*
 * Resolves an Android package name to an icon resource and a display label for showing an app. A
 * single when expression does the lookup, so there is no setup and no shared state, and each call
 * stands alone. Listed packages get their own drawable and name, while any other package falls
 * back to the launcher icon with an empty label.
 */
package com.telnevio.smartv3.util

import com.telnevio.smartv3.R

import kotlin.Pair

/**
 * Stateless singleton: the whole mapping lives in code, so supporting another app means adding a
 * when branch plus its drawable resource.
 */
object AppInfoMapper {
    /**
     * The result's first value is a drawable or mipmap resource id and its second is the label.
     * Some packages share an icon: com.facebook.mlite and com.facebook.lite both give the Facebook
     * Lite icon and label, and the two com.sankuai packages share one icon but take their labels
     * from different string resources through returnName.
     */
    fun getAppInfo(packageName: String): Pair<Int, String> {
        // Matching is exact, case-sensitive string equality: "com.whatsapp" yields
        // (default_icon_whats_app, "WhatsApp"), but "com.WhatsApp" or a name with a trailing space
        // reaches the else branch and gets (ic_launcher, ""), so an empty label marks an unlisted
        // app.
        return when (packageName) {
            "com.google.android.gm" -> Pair(R.drawable.default_icon_gmail, "Gmail")
            "park.outlook.sign.in.client" -> Pair(R.drawable.default_icon_out_look2, "Email App for Any Mail")
            "com.google.android.youtube" -> Pair(R.drawable.default_icon_youtube, "YouTube")
            "com.linkedin.android" -> Pair(R.drawable.default_icon_linkedin, "LinkedIn")
            "com.skype.raider" -> Pair(R.drawable.default_icon_skype, "Skype")
            "com.tencent.mobileqq" -> Pair(R.drawable.default_icon_qq, "QQ")
            "com.facebook.mlite" -> Pair(R.drawable.default_icon_facebook_lite, "Facebook Lite")
            "com.microsoft.office.outlook" -> Pair(R.drawable.default_icon_out_look, "Microsoft Outlook")
            "com.vkontakte.android" -> Pair(R.drawable.default_icon_vkontakte, "VK")
            "com.whatsapp" -> Pair(R.drawable.default_icon_whats_app, "WhatsApp")
            "kr.co.vcnc.android.couple" -> Pair(R.drawable.default_icon_between, "Between")
            "com.ss.android.ugc.trill" -> Pair(R.drawable.default_icon_tiktok, "TikTok")
            "net.daum.android.cafe" -> Pair(R.drawable.default_icon_daum, "Daum Cafe")
            "org.thoughtcrime.securesms" -> Pair(R.drawable.default_icon_securesms, "Signal Private Messenger")
            "com.towneers.www" -> Pair(R.drawable.default_icon_towneers, "Karrot")
            "com.nhn.android.search" -> Pair(R.drawable.default_icon_search, "NAVER")
            "com.nhn.android.band" -> Pair(R.drawable.default_icon_band, "BAND")
            "jp.naver.line.android" -> Pair(R.drawable.default_icon_line, "Line")
            "com.viber.voip" -> Pair(R.drawable.default_icon_viber, "Rakuten Viber Messenger")
            "com.netflix.mediaclient" -> Pair(R.drawable.default_icon_netflix, "netflix")
            "com.instagram.android" -> Pair(R.drawable.default_icon_instagram, "Instagram")
            "com.kiwoom.heromts" -> Pair(R.drawable.default_icon_kiwoom, returnName(R.string.Kiwoom_item))
            "Uxpp.UC" -> Pair(R.drawable.default_icon_nateon_uc, "NateOn UC")
            "com.twitter.android" -> Pair(R.drawable.default_icon_twitter, "Twitter")
            "com.facebook.lite" -> Pair(R.drawable.default_icon_facebook_lite, "Facebook Lite")
            "com.kakao.talk" -> Pair(R.drawable.default_icon_kakao, "Kakao")
            "com.sina.weibo" -> Pair(R.drawable.default_icon_sina_weibo, returnName(R.string.weibo))
            "com.google.android.apps.tachyon" -> Pair(R.drawable.default_icon_google_meet, "Google Meet")
            "com.facebook.orca" -> Pair(R.drawable.default_icon_facebook_messenger, "Messenger")
            "org.telegram.messenger" -> Pair(R.drawable.default_icon_telegram, "Telegram")
            "com.snapchat.android" -> Pair(R.drawable.default_icon_snapchat, "Snapchat")
            "com.facebook.katana" -> Pair(R.drawable.default_icon_facebook, "Facebook")
            "com.yahoo.mobile.client.android.mail" -> Pair(R.drawable.default_icon_yahoo_mail, "Yahoo")
            "com.tencent.mm" -> Pair(R.drawable.default_icon_wechat, returnName(R.string.wechat))
            "com.sankuai.meituan" -> Pair(R.drawable.default_icon_meituan, returnName(R.string.meituan_item))
            "com.sankuai.meituan.takeoutnew" -> Pair(R.drawable.default_icon_meituan, returnName(R.string.meituan_item2))
            "com.nhn.android.navercafe" -> Pair(R.drawable.default_icon_naver_cafe, "naver cafe")
            "com.alibaba.android.rimet" -> Pair(R.drawable.default_icon_ding_talk, returnName(R.string.dingding_item))
            else -> Pair(R.mipmap.ic_launcher, "")
        }
    }
}
