/*
 * Defines the "profile" report on the same pattern. Action is any StatAction, Page separates the
 * owner's view (MASTER, "1") from a visitor's (GUEST, "2"), and Btn codes the pressed control.
 */
package com.lanlatix.weparty.profile.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class ProfileStatEvent(override val action: StatAction) : BaseReporter("profile") {
    val page = Property2("page")

    val btn = Property2("btn")

    enum class Page(override val value: String, val desc : String): StatAction {

        MASTER("1", "主态"),
        GUEST("2", "客态")
    }


    enum class Btn(override val value: String, val desc: String): StatAction {

        ENTER_ROOM("1", "进房"),
        AVATAR("2", "头像"),
        COPY_ID("3", "复制id"),
        FOLLOW("4", "关注"),
        UN_FOLLOW("5", "取消关注"),
        PHOTO("6", "照片墙"),
        MENU("7", "菜单")

    }



}
