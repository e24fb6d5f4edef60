/*
 * Stores chat-match settings in the private pref_chat_match SharedPreferences, giving
 * TypeDelegationPrefs lazy lambdas for the preferences and the current profile uid.
 */
package com.lanlatix.weparty.message.match.datasource

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import app.prefs.TypeDelegationPrefs

class ChatMatchLocalService : TypeDelegationPrefs(
    { AppUtil.application.getSharedPreferences("pref_chat_match", Context.MODE_PRIVATE) },
    { ProfileModule.getCurrentUid().toString() }
) {

    /**
     * 匹配时选择的性别
     */
    var selectGender: Int by UserPrefKey("key_select_gender", Gender.NO_INIT.gender)
}
