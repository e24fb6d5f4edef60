/*
 * Defines a "store_click" statistics reporter with page, button and result properties, and enums
 * whose value strings are the codes reported for each page and button. The caller passes the
 * StatAction when constructing it. toPage converts a store goods type into the matching Page for
 * the page property.
 */
package com.lanlatix.weparty.store.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.weparty.module.store.data.StoreGoodType

class StoreStatEvent(override val action: StatAction) : BaseReporter("store_click") {
    val pageParam = Property2("page")
    val btnParam = Property2("btn")
    private val resultParam = Property2("result")
    val purchaseResultParam = Property2("purchase_result")
    val previewResultParam = Property2("preview_result")

    /** 页面 */
    enum class Page(override val value: String, val desc: String) : StatAction {
        /** 座驾 */
        VEHICLE("1", "座驾"),

        /** 相框 */
        FRAME("2", "相框"),

        /** 主题 */
        THEME("3", "主题"),

        /** 戒指 */
        RING("4", "戒指")
    }

    /** 按钮 */
    enum class Btn(override val value: String, val desc: String) : StatAction {
        /** 购买 */
        PURCHASE("4", "购买"),

        /** 预览 */
        PREVIEW("5", "预览"),
    }

    companion object {
        /**
         * Only car, frame, theme and ring have pages of their own; any other goods type, such as a
         * moment background, is reported as VEHICLE with code "1".
         */
        fun toPage(goodType: StoreGoodType) : Page {
            return when(goodType) {
                StoreGoodType.CAR -> Page.VEHICLE
                StoreGoodType.FRAME -> Page.FRAME
                StoreGoodType.THEME -> Page.THEME
                StoreGoodType.RING -> Page.RING
                else -> Page.VEHICLE
            }
        }
    }

}
