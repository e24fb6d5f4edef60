/*
 * Carries the payload of a chat notice that a user was banned over reported content, tagged
 * BAN_USER_BY_REPORTED through MessageContent. Gson fills the three fields from the JSON keys
 * named in the annotations. isValid only checks the uid, isSameContent matches uid and name, and
 * equals and hashCode use all three fields.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

internal class BanUserByReportedContent(
    @SerializedName("banUid") val banUid: Long,
    @SerializedName("banUserName") val banUserName: String?,
    @SerializedName("banReason") val banReason: String?,
) : MessageContent(MessageType.BAN_USER_BY_REPORTED) {

    override fun isValid(): Boolean {
        // A uid of zero or below makes the notice invalid, whatever the name or reason hold.
        return banUid > 0
    }

    override fun isSameContent(other: MessageContent?): Boolean {
        val content = other as? BanUserByReportedContent ?: return false
        if (type != content.type) return false
        // The reason is left out here, so two notices with the same uid and name count as the same
        // content even if their reasons differ, while equals still tells them apart.
        return banUid == content.banUid && banUserName == content.banUserName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BanUserByReportedContent) return false

        if (banUid != other.banUid) return false
        if (banUserName != other.banUserName) return false
        if (banReason != other.banReason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = banUid.hashCode()
        result = 31 * result + (banUserName?.hashCode() ?: 0)
        result = 31 * result + (banReason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BanUserByReportedMsgContent(banUid:$banUid, reason:$banReason)"
    }
}
