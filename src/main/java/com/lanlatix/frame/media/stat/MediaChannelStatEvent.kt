/*
 * A statistics event reported under the name "media_channel" that carries step, result and channel
 * properties. Both nested enums implement StatAction, so either can be passed as the constructor's
 * action.
 */
package com.lanlatix.frame.media.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class MediaChannelStatEvent(override val action: StatAction) : BaseReporter("media_channel") {
    val step = Property2("step")
    val result = Property2("result")
    val channel = Property2("channel")

    enum class Action(override val value: String, val desc: String) : StatAction {
        JOIN("join", "加入媒体频道"),
        LEAVE("leave", "退出媒体频道"),
    }
    enum class STEP(override val value: String, val desc: String) : StatAction {
        START("start", "开始"),
        END("end", "结束")
    }
}
