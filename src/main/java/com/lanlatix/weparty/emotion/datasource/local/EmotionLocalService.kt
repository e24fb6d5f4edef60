/*
 * Keeps emotion package data in the private "pref_emotion" shared preferences, under keys scoped
 * to the current user's id.
 */
package com.lanlatix.weparty.emotion.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

object EmotionLocalService: TypeDelegationPrefs({
    AppUtil.getApp().getSharedPreferences("pref_emotion", Context.MODE_PRIVATE)
}, {
    // Keys are scoped to the current user's id
    "${ProfileModule.getCurrentUid()}"
}) {

    // Reads as an empty string until something is stored for this user.
    val emotionPackagesMapPref = UserPrefKey("key_emotion_packages_map", "")

    var emotionPackagesMap by emotionPackagesMapPref
}
