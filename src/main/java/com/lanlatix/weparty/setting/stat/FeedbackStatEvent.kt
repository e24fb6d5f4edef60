/*
 * Stat event for the feedback page: "feedback" goes to BaseReporter as its key, and the only Btn
 * code is "1", for the complete button.
 */
package com.lanlatix.weparty.setting.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/**
 * PageDes：反馈页
 */
class FeedbackStatEvent(override val action: StatAction) : BaseReporter("feedback") {
    // 点击
    val btn: BaseReporter.Property2 = Property2("btn")

    // 点击 btn
    enum class Btn(override val value: String, val desc: String) : StatAction {
        COMPLETE("1", "完成")
    }
}
