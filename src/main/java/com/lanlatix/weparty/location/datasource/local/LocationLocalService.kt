/*
 * Keeps location preferences through UserPrefKey delegates, in the store named by the first
 * lambda, with the current profile uid supplied by the second.
 */
package com.lanlatix.weparty.location.datasource.local

import app.prefs.TypeDelegationPrefs
import com.lanlatix.weparty.module.profile.ProfileModule

object LocationLocalService : TypeDelegationPrefs({ "location_local_service" }, {
    ProfileModule.getCurrentUid().toString()
}) {

    var countryCode: String by UserPrefKey("key_country_code", "")

    //是否显示俄罗斯登录方式
    var showRULoginMethod: Boolean by UserPrefKey("key_show_RU_login_method", false)
}
