/*
 * Builds and reports "gift_box" statistics events for the gift board. Each companion function
 * creates one event with its action, fills the properties inside apply, then calls report. Both
 * functions record room_id from the active media id and set page to GIFT_BOARD. Only the
 * button-click event also records btn, and neither function sets owner_id.
 */
package com.lanlatix.weparty.gift.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.weparty.App

/**
 * 礼物面板全局弹窗埋点
 * 
 */
class GiftBoardOperaStatEvent(override val action: StatAction) : BaseReporter("gift_box") {
    /**
     * 房间号
     */
    val roomId = Property2("room_id")

    /**
     * 按钮
     */
    val btn = Property2("btn")

    /**
     * 所在页面
     */
    val page = Property2("page")

    /**
     * 房主uid
     */
    val ownerId = Property2("owner_id")

    /**
     * 页面相关action
     */
    enum class Page(override val value: String, val desc: String) : StatAction {
        /**
         * 礼物栏
         */
        GIFT_BOARD("gift_box","礼物栏"),
    }

    /**
     * 按钮
     */
    enum class Btn(override val value: String, val desc: String) : StatAction {
        /**
         * 礼物栏内送礼对象选择
         */
        SELECT_USER("1", "礼物栏内送礼对象选择"),

        /**
         * 礼物栏内余额按钮
         */
        COINS_BALANCE("2", "礼物栏内余额按钮"),

        /**
         * 送礼按钮
         */
        SEND_BTN("3", "送礼按钮"),

        /**
         * 选择数量
         */
        SELECT_COUNT("4", "选择数量"),
    }

    /**
     * Callers use these helpers instead of building events, so every gift board event carries the
     * same room and page values.
     */
    companion object {
        /**
         * 礼物弹窗展示事件BTN点击事件
         */
        fun reportBtnClick(btn: Btn) {
            // The properties are filled inside apply before report is called, so they are sent
            // with this event.
            GiftBoardOperaStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                roomId.set(App.instance.mediaManager.getActiveId())
                // The parameter btn shadows the property of the same name, so the explicit this
                // selects the Property2 rather than the enum argument.
                this.btn.set(btn)
                page.set(Page.GIFT_BOARD)
            }.report()
        }

        /**
         * 礼物弹窗展示事件
         */
        fun reportShow() {
            // The show event records no btn, only the room and page.
            GiftBoardOperaStatEvent(CommonEventValue.Action.SHOW).apply {
                roomId.set(App.instance.mediaManager.getActiveId())
                page.set(Page.GIFT_BOARD)
            }.report()
        }
    }

}
