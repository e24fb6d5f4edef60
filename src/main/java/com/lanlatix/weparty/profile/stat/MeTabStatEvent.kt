/*
 * Defines the "me_tab_click" report. The constructor takes any StatAction as action, and the Page
 * and Btn enums give string codes, through value, for the page and btn properties.
 */
package com.lanlatix.weparty.profile.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class MeTabStatEvent(override val action: StatAction) : BaseReporter("me_tab_click") {

    val page = Property2("page")

    val btn = Property2("btn")


    /**
     * 页面
     */
    enum class Page(override val value: String, val desc: String) : StatAction {
        ME_TAB("1", "我的页面"),
    }

    /**
     * 页面按钮操作
     */
    enum class Btn(override val value: String, val desc: String): StatAction {
        AVATAR("1", "头像"),
        /**
         * Codes do not follow entry order: FAN is "6" while RECHARGE_AND_INCOME is "2".
         */
        FAN("6", "粉丝入口"),
        FOLLOW("7", "关注入口"),
        RECHARGE_AND_INCOME("2", "充值与钱包"),
        LANGUAGE("3", "语言"),
        FEEDBACK("4", "反馈"),
        SETTINGS("5", "设置"),
        MESSAGE("8", "消息"),
        LEVEL("9", "等级"),
        SVIP("10", "SVIP"),
    }
}
