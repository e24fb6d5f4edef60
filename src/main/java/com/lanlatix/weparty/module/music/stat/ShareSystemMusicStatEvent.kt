/*
 * Defines a statistics event for the "share_system_music" category. Action says how the sync
 * switch changed, and reasonParam adds one named field.
 */
package com.lanlatix.weparty.module.music.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class ShareSystemMusicStatEvent(override val action: StatAction) : BaseReporter("share_system_music") {

    enum class Action(override val value: String, val desc: String) : StatAction {
        OFF_INITIATIVE("switch_off_initiative", "主动关闭同步功能"),
        OFF_OTHER("switch_off_other", "被动关闭同步功能"),
        ON("switch_on", "开启同步系统音乐功能"),
    }

    // 原因
    val reasonParam = Property2("reason")

    /**
     * Each Reason is a StatAction too, pairing a value string with a Chinese label.
     */
    enum class Reason(override val value: String, val desc: String) : StatAction {
        PERMISSION_ERROR("permission_error", "权限错误"),
        MUSIC_OPEN("music_open", "开启本地音乐功能"),
    }

}
