/*
 * Converts a login ThirdType into the matching AccountLoginStatEvent.Type constant for reporting.
 */
package com.lanlatix.weparty.account.stat

import com.lanlatix.weparty.account.login.data.ThirdType

object AccountLoginStatTypeMapper {
    @JvmStatic
    fun toLoginStatType(thirdType: ThirdType): AccountLoginStatEvent.Type {
        // The when is an expression with no else, so it must cover every ThirdType; adding a
        // ThirdType fails compilation until it gets a branch here.
        return when (thirdType) {
            ThirdType.FB -> AccountLoginStatEvent.Type.FACEBOOK
            ThirdType.GOOGLE -> AccountLoginStatEvent.Type.GOOGLE
            ThirdType.APPLE -> AccountLoginStatEvent.Type.APPLE
            ThirdType.PHONE -> AccountLoginStatEvent.Type.PHONE
            ThirdType.EMAIL -> AccountLoginStatEvent.Type.EMAIL
            ThirdType.VKONTAKTE -> AccountLoginStatEvent.Type.VKONTAKTE
        }
    }
}
