/*
 * Stores two theme settings in the private pref_theme shared preferences through property
 * delegates. The preferences and the current user id are passed as lambdas, so they are evaluated
 * only when TypeDelegationPrefs calls them.
 */
package com.lanlatix.weparty.theme.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * The default level config is a JSON array mapping level 15, 20 and 30 to updateNum 2, 3 and 5.
 */
object ThemeLocalService : TypeDelegationPrefs(
    { AppUtil.application.getSharedPreferences("pref_theme", Context.MODE_PRIVATE) },
    { ProfileModule.getCurrentUid().toString() }
) {

    /**
     * 自定义主题等级配置
     */
    var customThemeLevelConfig: String by PrefDelegate(
        "key_custom_theme_level_config",
        "[{\"level\":15,\"updateNum\":2},{\"level\":20,\"updateNum\":3},{\"level\":30,\"updateNum\":5}]"
    )

    /**
     * 自定义主题修改消耗
     */
    var updateCustomThemeCost: Long by PrefDelegate("key_update_custom_theme_cost", 50000L)
}
