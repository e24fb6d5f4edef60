/*
 * Describes a download statistics event: it passes "download" to BaseStatEvent, binds result,
 * error, uri and amount parameters, and names add, start and finish actions.
 */
package com.lanlatix.frame.download.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * 下载统计
 */
class DownloadStatEvent internal constructor(override val action: StatAction) :
    BaseStatEvent("download") {
    val result = ParamBinder("result")

    val error = ParamBinder("error")

    val uri = ParamBinder("uri")

    val amount = ParamBinder("amount")

    enum class Action(override val value: String, val desc: String): StatAction {
        ADD(value = "add", desc = "添加下载"),
        START(value = "start", desc = "启动下载"),
        FINISH(value = "finish", desc = "完成下载"),
    }
}
