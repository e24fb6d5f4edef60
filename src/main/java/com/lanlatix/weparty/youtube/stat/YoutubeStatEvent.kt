package com.lanlatix.weparty.youtube.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class YoutubeStatEvent(override val action: StatAction) : BaseReporter("youtube") {

    /**
     * value is the short string reported, while desc stays a readable label.
     */
    internal enum class Action(override val value: String, val desc: String) : StatAction {
        ADD_LINK("add_link", "添加链接播放"),
        ;
    }
}
