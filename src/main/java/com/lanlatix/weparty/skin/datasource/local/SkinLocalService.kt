/*
 * Holds skin settings as string entries in a private shared preferences file named pref_skin,
 * exposed as delegated properties on one object. The base class receives two lambdas: one opens
 * that file, and the other yields the current user's id as a string. Each setting pairs a public
 * key object with a var that delegates to it, so property reads and writes pass through the key.
 */
package com.lanlatix.weparty.skin.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * Both arguments are lambdas rather than values, so the context and the uid are fetched only when
 * the base class invokes them.
 */
object SkinLocalService : TypeDelegationPrefs({
    AppUtil.getContext().getSharedPreferences("pref_skin", Context.MODE_PRIVATE)
}, {
    ProfileModule.getCurrentUid().toString()
}) {

    val currentSkinInfoPref = UserPrefKey("key_skin_info", "")

    val appHomeBgSkinPref = UserPrefKey("key_app_home_bg_skin", "")

    val otherBgSkinPref = UserPrefKey("key_app_other_bg_skin", "")

    val homeTabBgSkinPref = UserPrefKey("key_app_home_tab_bg_skin", "")

    val homeTabIcSkinPref = UserPrefKey("key_home_tab_ic_skin", "")

    val squareTabIcSkinPref = UserPrefKey("key_square_tab_ic_skin", "")

    val momentTabIcSkinPref = UserPrefKey("key_moment_tab_ic_skin", "")

    val messageTabIcSkinPref = UserPrefKey("key_message_tab_ic_skin", "")

    val meTabIcSkinPref = UserPrefKey("key_me_tab_ic_skin", "")

    val settingIcSkinPref = UserPrefKey("key_setting_ic_skin", "")

    val feedbackIcSkinPref = UserPrefKey("key_feedback_ic_skin", "")

    val languageIcSkinPref = UserPrefKey("key_language_ic_skin", "")

    val signInEntrySkinPref = UserPrefKey("key_sign_in_entry_skin", "")

    val signInTopBgSkinPref = UserPrefKey("key_sign_in_top_bg_skin", "")

    // Assigning this var writes through currentSkinInfoPref, and reading it returns what that key
    // yields.
    var currentSkinInfo by currentSkinInfoPref

    var appHomeBgSkin by appHomeBgSkinPref

    var otherBgSkin by otherBgSkinPref

    var homeTabBgSkin by homeTabBgSkinPref

    var homeTabIcSkin by homeTabIcSkinPref

    var squareTabIcSkin by squareTabIcSkinPref

    var momentTabIcSkin by momentTabIcSkinPref

    var messageTabIcSkin by messageTabIcSkinPref

    var meTabIcSkin by meTabIcSkinPref

    var settingIcSkin by settingIcSkinPref

    var feedbackIcSkin by feedbackIcSkinPref

    var languageIcSkin by languageIcSkinPref

    var signInEntrySkin by signInEntrySkinPref

    var signInTopBgSkin by signInTopBgSkinPref

}
