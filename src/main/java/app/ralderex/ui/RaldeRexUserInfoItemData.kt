/*
 * Holds one user row's uid, profile and mutable added flag for RaldeRexAdapter.
 */
package app.ralderex.ui

import com.lanlatix.weparty.module.profile.data.UserInfo

data class RaldeRexUserInfoItemData(
    val uid: Long,
    val userInfo: UserInfo,
    var isAdded: Boolean
)
