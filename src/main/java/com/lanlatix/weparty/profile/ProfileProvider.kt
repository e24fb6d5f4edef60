package com.lanlatix.weparty.profile

import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * Shortcuts to the signed-in user and the user cache, read through the profile facade.
 */
object ProfileProvider {

    fun getMyUid(): Long = ProfileModule.getCurrentUid()

    fun getMyUserInfo(): UserInfo? = ProfileModule.getCurrentUserInfo()

    fun getUserInfo(uid: Long): UserInfo? = ProfileModule.getUserInfo(uid)

    fun getCountryName(countryCode: String): String = ProfileModule.getCountryName(countryCode)

    /** The signed-in user. */
    object CurrentUser {
        fun getCurrentUid(): Long = ProfileModule.getCurrentUid()

        fun uid(): Long = ProfileModule.getCurrentUid()

        fun userInfo(): UserInfo? = ProfileModule.getCurrentUserInfo()
    }
}
