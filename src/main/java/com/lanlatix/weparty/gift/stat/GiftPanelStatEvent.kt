/*
 * Reports "gift_click" statistics events for gift panel tab clicks. reportTabClick maps a
 * GiftPageType to a Tab through findByType and sends that Tab's short string in the tab property,
 * under the GIFT_TAB_CLICK action. For example, VIP is sent as "vip". Each Tab entry pairs one
 * page type with the string that is reported for it.
 */
package com.lanlatix.weparty.gift.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.weparty.module.gift.data.GiftPageType

class GiftPanelStatEvent(override val action: StatAction) : BaseReporter("gift_click") {
    /**
     * 礼物面板点击事件
     */
    val tab = Property2("tab")
    /**
     * 活动礼物页面banrner
     */
    val banner = Property2("banner")


    companion object {
        fun reportTabClick(type: GiftPageType) {
            GiftPanelStatEvent(Action.GIFT_TAB_CLICK).apply {
                // Sends the Tab's value string, for example "custom" for CUSTOMIZE, not the enum
                // name.
                tab.set(Tab.findByType(type).value)
            }.report()
        }

        // Declared inside the companion object, so code outside the class reaches it through the
        // companion scope.
        enum class Action(override val value: String, val desc: String) : StatAction {
            /**
             * 礼物面板Tab点击
             */
            GIFT_TAB_CLICK("gift_tab_click", "礼物面板Tab点击事件"),

            /**
             * 活动礼物Tab点击事件
             */
            ACTIVITY_TAB_CLICK("activity_tab_click", "活动礼物Tab点击事件"),

            /**
             * 活动礼物页面banrner
             */
            ACTIVITY_BANNER_CLICK("activity_banner_click", "活动礼物活动Banner点击事件"),
        }
    }

    /**
     * 礼物面板Tab
     * @param type 礼物Tab类型
     */
    enum class Tab(val type: GiftPageType, override val value: String, val desc: String) : StatAction {
        /**
         * 一般礼物Tab
         */
        NORMAL(GiftPageType.NORMAL, "normal", "一般礼物Tab"),

        /**
         * 活动礼物Tab
         */
        ACTIVITY(GiftPageType.ACTIVITY, "activity", "活动礼物Tab"),

        /**
         * VIP礼物Tab
         */
        VIP(GiftPageType.VIP, "vip", "VIP礼物Tab"),

        /**
         * 定制礼物Tab
         */
        CUSTOMIZE(GiftPageType.CUSTOMIZE, "custom", "定制礼物Tab"),

        /**
         * 国旗礼物Tab
         */
        FLAG(GiftPageType.FLAG, "flag", "国旗礼物Tab"),

        /**
         * 专属礼物
         */
        EXCLUSIVE(GiftPageType.EXCLUSIVE, "exclusive", "专属礼物Tab"),
        /**
         * The semicolon ends the entry list so the companion object can follow.
         */
        ;

        companion object {
            /**
             * 将GiftPageType映射到对应的Tab
             */
            @JvmStatic
            fun map(type: GiftPageType): Tab = findByType(type)
            /**
             * Scans the entries in order. A page type with no matching entry falls back to NORMAL,
             * so the result is never null.
             */
            fun findByType(type : GiftPageType): Tab = values().firstOrNull { it.type == type } ?: NORMAL
        }
    }
}
