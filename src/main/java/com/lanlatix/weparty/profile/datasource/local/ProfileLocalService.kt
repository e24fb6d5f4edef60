/*
 * Declares the profile screen's "new" badges and edit permissions as properties stored in the
 * private "pref_profile" shared preferences. PrefKey properties use a fixed key. UserPrefKey
 * properties give only a key suffix, and the base class also receives a lambda that returns the
 * current uid as text.
 */
package com.lanlatix.weparty.profile.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * Both arguments are lambdas rather than values, so the preferences file is opened, and
 * getCurrentUid read, only when the base class calls them, not when this object is created.
 */
object ProfileLocalService : TypeDelegationPrefs(
    { AppUtil.getApp().getSharedPreferences("pref_profile", Context.MODE_PRIVATE) },
    { ProfileModule.getCurrentUid().toString() }
){
    /**
     * vip新功能是否展示了
     */
    var showVipNew by PrefKey(key = "key_show_vip_new", defaultValue = true)

    /**
     * 是否可以修改生日
     */
    var userModifyBirthdayEnable by UserPrefKey(keySuffix = "key_modify_birthday_enable", defaultValue = true)

    /**
     * 大额支持邀请是否展示新的标记
     */
    var showBigSupportInviteNew by PrefKey(key = "key_show_big_support_invite_new", defaultValue = true)

    /**
     * 贡献是否展示新的标记
     */
    var showContributionsNew by PrefKey(key = "key_show_contributions_new", defaultValue = true)

    /**
     * 是否支持修改地区
     */
    var enableChangeRegion by UserPrefKey(keySuffix = "key_enable_change_region", defaultValue = 0)

    /**
     * 特别关注是否展示新的标志
     */
    var showSpecialAttentionNew by PrefKey(key = "key_show_special_attention_new", defaultValue = true)
}
