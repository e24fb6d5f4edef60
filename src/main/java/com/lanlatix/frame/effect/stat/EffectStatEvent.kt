/*
 * Defines a statistics report in the "effect" category carrying type, code, error and uri
 * properties, with its action taken from the init or play values.
 */
package com.lanlatix.frame.effect.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class EffectStatEvent(override val action: StatAction) : BaseReporter("effect") {

    val type = Property("type")
    val code = Property("code")
    val error = Property("error")
    val uri = Property("uri")

    enum class Action(override val value: String, val desc: String) : StatAction {
        INIT("init", "初始化"),

        PLAY("play", "播放")
    }
}
