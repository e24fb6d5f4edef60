/*
 * Actions the couple profile dialog asks its host for. The data, unlock and user-info calls report
 * back through completion lambdas instead of return values, and the user-info lambda accepts a
 * null UserInfo.
 */
package app.couple.callback

import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * couple profile 弹窗相关回调
 */
interface CoupleProfileCallback {
    fun onEditCoupleClick()

    fun onCheckCouple(position: Long)

    fun requestCoupleData(completion: () -> Unit)

    fun unlockPosition(completion: () -> Unit)

    fun isUserSelf(): Boolean

    fun onMoreClick()

    fun relieveFriend(position: Long, uid: String)

    fun fetchUserInfo(completion: (userInfo: UserInfo?) -> Unit)
}
