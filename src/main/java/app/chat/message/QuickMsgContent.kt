/*
 * Wraps a QuickText as QUICK_MESSAGE content. isSameContent compares id, text and sortOrder one by
 * one, while equals and hashCode rely on QuickText's own equality.
 */
package app.chat.message

import app.zalvovo.bridge.QuickText
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class QuickMsgContent(
    @SerializedName("quickText") val quickText: QuickText,
) : MessageContent(MessageType.QUICK_MESSAGE) {

    override fun isSameContent(o: MessageContent?): Boolean {
        return o is QuickMsgContent
                && quickText.id == o.quickText.id
                && quickText.text == o.quickText.text
                && quickText.sortOrder == o.quickText.sortOrder

    }

    override fun isValid() =
        quickText.id >= 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickMsgContent) return false

        if (quickText != other.quickText) return false

        return true
    }

    override fun hashCode(): Int {
        return quickText.hashCode()
    }

    override fun toString() = "QuickMsgContent(quickText='$quickText') ${super.toString()}"
}
