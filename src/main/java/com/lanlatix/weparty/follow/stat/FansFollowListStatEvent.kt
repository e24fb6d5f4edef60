/*
 * Describes a statistics report named "fans_following_list" whose action is passed in; the Page
 * and Btn enums are StatAction values that can serve as that action.
 */
package com.lanlatix.weparty.follow.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/**
 * 粉丝和关注列表的上报
 */
class FansFollowListStatEvent(override val action: StatAction) : BaseReporter("fans_following_list") {

    /**
     * Properties keyed "page" and "btn" that a report can carry alongside its action.
     */
    val pageParam = Property("page")
    val btnParam = Property("btn")

    /**
     * 页面
     */
    enum class Page(override val value: String, val desc: String) : StatAction {

        /**
         * 粉丝
         */
        FAN("1", "粉丝页"),

        /**
         * 关注
         */
        FOLLOW("2", "关注页"),
    }

    /**
     * 按钮点击
     */
    enum class Btn(override val value: String, val desc: String) : StatAction {
        AVATAR("1", "头像"),
    }

}
