package com.lanlatix.weparty.youtube.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class YoutubeStatEvent(private val action: StatAction) : BaseReporter(moduleName = "youtube") {

    override fun getAction(): StatAction = action

    /**
     * getValue exposes the short value string, while desc stays a readable label.
     */
    internal enum class Action(private val value: String, val desc: String) : StatAction {
        ADD_LINK("add_link", "添加链接播放"),
        ;

        override fun getValue(): String {
            return value
        }
    }
}
