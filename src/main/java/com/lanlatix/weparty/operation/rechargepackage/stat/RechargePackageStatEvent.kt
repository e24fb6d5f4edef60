/*
 * Reporter under the name "first_recharge" whose action comes from the caller and which carries a
 * source property; the three Source codes can be used as that action.
 */
package com.lanlatix.weparty.operation.rechargepackage.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class RechargePackageStatEvent(override val action: StatAction) : BaseReporter("first_recharge") {

    val source = Property("source")

    enum class Source(override val value: String, val desc: String) : StatAction {
        ROOM_OPERATION("1", "房间活动"),
        GIFT_PANEL("2", "礼物面板"),
        WALLET_COIN("3", "钱包金币页")
    }
}
