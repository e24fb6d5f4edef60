/*
 * Account preferences kept under "account_local", with a second lambda that gives
 * AccountModule.getUid() as text; the defaults are empty strings and false.
 */
package com.lanlatix.weparty.module.account

import app.prefs.TypeDelegationPrefs

/**
 * 账号相关
 */
object AccountLocalService: TypeDelegationPrefs({ "account_local" }, { AccountModule.getUid().toString() }) {
    var fbAccount: String by PrefKey("key_fb_account", "")

    /**
     * 登录方式
     */
    var loginType: String by PrefKey("key_login_type", "")

    var hasAutoOpenGamePanel: Boolean by PrefKey("key_has_auto_open_game_panel", false)
}
