/*
 * Defines the wenext_report statistics event, which carries amount, code, error and duration
 * properties. Its action is one of three values: reduce data, clear data or send to server.
 */
package com.lanlatix.frame.statistics.report.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class WeNextReportStatEvent(override val action: StatAction) : BaseReporter("wenext_report") {

    val amountParam = Property2("amount")
    val codeParam = Property2("code")
    val errorParam = Property2("error")
    val durationParam = Property2("duration")

    /**
     * Each value is the action string used for the event, and CLEAR_DATA uses "clean_data".
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        REDUCE_DATA("reduce_data", "裁剪数据"),
        CLEAR_DATA("clean_data", "清空数据"),
        SEND_SERVER("send_server", "发送到服务端"),
    }
}
