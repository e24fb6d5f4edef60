/*
 * Holds the fields of the "send_gift" statistics event. A caller creates it with an action such as
 * Action.SEND_GIFT, sets the Property2 fields and reports it. Location supplies the values used
 * for the location field.
 */
package com.lanlatix.weparty.gift.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class SendGiftStatEvent(override val action : StatAction) : BaseReporter("send_gift") {
    val roomId = Property2("room_id")
    /**
     * Unlike the other fields, toUid is declared var, so the Property2 object itself can be
     * replaced.
     */
    var toUid = Property2("to_uid")
    val giftId = Property2("gift_id")
    val num = Property2("num")
    val currencyType = Property2("currency_type")
    val currencyCount = Property2("currency_count")
    val location = Property2("location")
    val result = Property2("result")


    /**
     * 行为枚举
     *
     * @property value 行为值
     * @property desc 描述
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        SEND_GIFT("send_gift", "送礼"),

        ;
    }

    /**
     * 送礼位置
     *
     * @property value 位置值
     * @property desc 描述
     */
    enum class Location(override val value: String, val desc: String) : StatAction {
        ROOM_PROFILE("1", "房间用户资料卡"),
        GIFT_BOX("2", "礼物栏")
    }
}
