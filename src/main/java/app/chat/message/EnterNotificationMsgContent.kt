/*
 * Chat message for a member entering the room, built by Gson from the entrant's level, nickname,
 * avatar, uid, VIP level, optional member profile and three flags. Besides this payload it keeps a
 * mutable clickedSayHi flag. Because the flag is declared in the class body, it counts in
 * isSameContent and toString but not in the data class's generated equals and hashCode.
 */
package app.chat.message

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

// 成员进入消息
data class EnterNotificationMsgContent(
    @SerializedName("userLevel")
    val userLevel: Long,
    @SerializedName("userNick")
    val userNick: String,
    @SerializedName("userImgUrl")
    val userImgUrl: String,
    @SerializedName("uid")
    val userId: Long,
    @SerializedName("userVipLevel")
    val userVipLevel: Long,
    @GsonNullable
    @SerializedName("member")
    val member: UserInfo?,
    @SerializedName("showNewTag")
    val showNewTag: Boolean,
    @SerializedName("highPotential")
    val highPotential: Boolean,
    @SerializedName("currencySeller")
    val currencySeller: Boolean,
) : MessageContent(MessageType.ENTER_NOTIFICATION) {

    override fun isSameContent(other: MessageContent?): Boolean {
        return if (other is EnterNotificationMsgContent) {
            // Compares type, every payload field and clickedSayHi, so the same entry counts as
            // different content once its say-hi state changes.
            type == other.type && userLevel == other.userLevel && userNick == other.userNick &&
                    userImgUrl == other.userImgUrl && userId == other.userId && userVipLevel == other.userVipLevel &&
                    member == other.member && showNewTag == other.showNewTag && highPotential == other.highPotential &&
                    userNick == other.userNick && currencySeller == other.currencySeller && clickedSayHi == other.clickedSayHi
        } else false
    }

    /**
     * Rejects an entry with an empty nickname and checks no other field.
     */
    override fun isValid(): Boolean {
        return userNick.isNotEmpty()
    }

    //用于判断sayhi按钮是否被点击
    var clickedSayHi = false

    override fun toString(): String {
        return "EnterNotificationMsgContent(name='$userNick') ${super.toString()}, isClickSayHi:$clickedSayHi"
    }
}
