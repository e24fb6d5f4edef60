/*
 * Stat event for the blacklist page: "blacklist" goes to BaseReporter as its key, and Btn codes
 * the avatar as "1" and removal as "2".
 */
package com.lanlatix.weparty.setting.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/**
 * PageDes：黑名单
 */
class BlackListStatEvent(override val action: StatAction) : BaseReporter("blacklist") {
    // 点击
    val btn: BaseReporter.Property2 = Property2("btn")

    // 点击 btn
    enum class Btn(override val value: String, val desc: String) : StatAction {
        AVATAR("1", "头像"), DELETE("2", "移除黑名单")
    }
}
