/*
 * Callbacks for changes to the remaining match count, the public profile and the reward balance.
 */
package com.lanlatix.weparty.call.match.manager

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.wallet.data.Currency

interface CallMatchObserver {
    fun onUserTypeChanged(userType: Int)
    fun onUserInfoChanged(userInfo: UserInfo)
    fun onBalanceChanged(currency: Currency, amount: Int)
}
