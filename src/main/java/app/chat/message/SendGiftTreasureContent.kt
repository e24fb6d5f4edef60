/*
 * Carries a chat message showing a newly sent gift treasure packet, typed GIFT_TREASURE_SHOW, and
 * wraps one TreasurePackageInfo read by Gson.
 */
package app.chat.message

import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

internal class SendGiftTreasureContent(
    @SerializedName("packageInfo") val packageInfo: TreasurePackageInfo
) : MessageContent(MessageType.GIFT_TREASURE_SHOW) {

    override fun isValid(): Boolean {
        return packageInfo.packetId.isNotEmpty()
    }

    override fun isSameContent(other: MessageContent?): Boolean {
        val content = other as? SendGiftTreasureContent ?: return false
        // No type comparison is made here, so any two SendGiftTreasureContent objects with the
        // same packetId count as the same content, while equals compares the whole packageInfo.
        return packageInfo.packetId == content.packageInfo.packetId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendGiftTreasureContent) return false
        return packageInfo == other.packageInfo
    }

    override fun hashCode(): Int {
        return packageInfo.hashCode()
    }

    override fun toString(): String {
        return "SendGiftTreasureMsgContent(notify='$packageInfo') ${super.toString()}"
    }
}
