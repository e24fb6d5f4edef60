package com.lanlatix.frame.media.ghost

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/**
 * A user found speaking without a mic seat (Detect: muted) or back on a seat (RESTORE: unmuted).
 */
class GhostMicCheckStatEvent(override val action: StatAction) : BaseReporter("ghost_mic_check") {
    val channelProperty = Property2("channel")
    val rtcTypeProperty = Property2("rtc_type")
    val uidProperty = Property2("uid")
    val reasonProperty = Property2("reason")

    enum class Action(override val value: String) : StatAction {
        Detect("detect"),
        RESTORE("restore"),
    }
}
