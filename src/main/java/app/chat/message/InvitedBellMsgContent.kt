/*
 * Chat message for an invited bell that carries the inviting user's uid, nickname and avatar and
 * is always valid.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

data class InvitedBellMsgContent(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("nickName")
    val name: String,
    @SerializedName("avatar")
    val avatar: String,
) : MessageContent(MessageType.INVITED_BELL) {

    override fun isSameContent(other: MessageContent?): Boolean {
        // Matches on uid alone, so a different name or avatar still counts as the same.
        return other is InvitedBellMsgContent && other.uid == this.uid

    }

    override fun isValid(): Boolean {
        return true
    }
}
