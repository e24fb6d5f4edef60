/*
 * Wraps a lucky-gift lottery notification as chat content of type LUCKY_GIFT_REWARD, with Gson
 * filling it from the "notify" key. Sameness, equality and hash all reduce to the notify object,
 * and the content counts as valid only when its lottery ratio is positive.
 */
package app.chat.message

import com.lanlatix.weparty.module.gift.data.BelriLorLotteryNotify
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class BelriLorRewardMsgContent (
    @SerializedName("notify") val notify: BelriLorLotteryNotify
) : MessageContent(MessageType.LUCKY_GIFT_REWARD) {

    /**
     * Sameness depends entirely on how BelriLorLotteryNotify defines equality.
     */
    override fun isSameContent(other: MessageContent?): Boolean {
        return if (other is BelriLorRewardMsgContent) {
            type == other.type
                    && notify == other.notify
        } else {
            false
        }
    }

    override fun isValid(): Boolean {
        // A ratio of 0 or below, for example a notify with lotteryRatio 0, makes the message
        // invalid.
        return notify.lotteryRatio > 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BelriLorRewardMsgContent) return false

        // The type is fixed by the class, so only notify needs comparing.
        if (notify != other.notify) return false

        return true
    }

    override fun hashCode(): Int {
        return notify.hashCode()
    }

    override fun toString(): String {
        return "BelriLorRewardMsgContent(notify='$notify') ${super.toString()}"
    }
}
