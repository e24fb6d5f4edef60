/*
 * Stores a Long time for the join-family guide in the private "pref_family" preferences, with the
 * base class also given the current uid.
 */
package com.lanlatix.weparty.family.datasource.remote

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

object FamilyLocalService: TypeDelegationPrefs({
    AppUtil.getContext().getSharedPreferences("pref_family", Context.MODE_PRIVATE)
},
    { ProfileModule.getCurrentUid().toString()}
){

    // The 0L default fixes the property's type as Long and is the value used before anything is
    // stored.
    private val showJoinFamilyGuideTimePref = UserPrefKey("key_show_join_family_guide_time", 0L)
    var showJoinFamilyGuideTime by showJoinFamilyGuideTimePref

}
