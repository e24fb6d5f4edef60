/*
 * Defines the account_friend_recommended statistics event: the constructor takes the StatAction
 * being reported, while page and button keys pair with the nested enums that supply coded values.
 */
package com.lanlatix.weparty.account.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class AccountFriendRecommendStatEvent(override val action: StatAction) : BaseReporter(
    "account_friend_recommended"
) {
    val pageKey = Property2("page")
    val btnKey = Property2("btn")

    enum class Page(
        override val value: String,
        val desc: String
    ) : StatAction {
        FRIEND_RECOMMEND("1", "好友推荐")
    }

    /**
     * Button codes are the strings 1 and 2, which StatAction exposes through value; desc holds a
     * readable label that is kept beside the code.
     */
    enum class Btn(
        override val value: String,
        val desc: String
    ) : StatAction {
        FINISH("1", "返回上一步"),
        CLOSE("2", "执行下一步")
    }
}
