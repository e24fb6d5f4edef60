package app.chat.message

import com.lanlatix.weparty.module.gift.data.TreasureGiftSendNotify
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * 宝箱
 */
class GiftTreasureSendMsgContent(
    @SerializedName("notify") val notify: TreasureGiftSendNotify, //TreasureGiftSendNotify
    @SerializedName("leftSecond") var leftSecond:Long,
): MessageContent(MessageType.GIFT_TREASURE_SEND) {
    override fun isSameContent(o: MessageContent?): Boolean {
        if (o !is GiftTreasureSendMsgContent) return false
        // Matches on notify id and the countdown only, so two notifies with the same id count as
        // the same content even when their other fields differ. equals compares the whole notify.
        return notify.id == o.notify.id && leftSecond == o.leftSecond
    }

    override fun isValid(): Boolean {
        // An empty notify id makes the message invalid, since isSameContent keys on it.
        return notify.id.isNotEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftTreasureSendMsgContent) return false

        if (notify != other.notify) return false
        if (leftSecond != other.leftSecond) return false

        return true
    }

    override fun hashCode(): Int {
        var result = notify.hashCode()
        result = 31 * result + leftSecond.hashCode()
        return result
    }

    override fun toString(): String {
        return "GiftTreasureSendMsgContent(notify='$notify',leftSecond='$leftSecond') ${super.toString()}"
    }
}
