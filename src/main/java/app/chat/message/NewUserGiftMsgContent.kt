/*
 * Carries a NEW_USER_GIFT reward for one receiver and its gift list. isOwnPacket compares the
 * receiver uid with the current uid from ProfileModule. isSameContent is looser than equals, since
 * it compares gift counts rather than the gifts themselves.
 */
package app.chat.message

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class NewUserGiftMsgContent(
    @SerializedName("receiver") val receiver: UserInfo, //用户信息
    @SerializedName("giftList") val giftList: List<RewardDetailData>?, //礼物信息
) : MessageContent(MessageType.NEW_USER_GIFT), OwnPacketCheckable {

    override fun isOwnPacket() = receiver.uid == ProfileModule.getCurrentUid()

    override fun isSameContent(o: MessageContent?): Boolean {
        if (o !is NewUserGiftMsgContent) return false
        // Null lists count as size 0, so a null list and an empty list match here, while equals
        // treats them as different.
        return type == o.type && receiver == o.receiver && (giftList?.size ?: 0) == (o.giftList?.size ?: 0)
    }

    override fun isValid(): Boolean {
        // A receiver uid of 0 or below makes the content invalid.
        return receiver.uid > 0
    }

    override fun toString(): String {
        return "NewUserGiftMsgContent(receiverUid:${receiver}, giftList.size:${giftList?.size})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewUserGiftMsgContent) return false

        if (receiver != other.receiver) return false
        if (giftList != other.giftList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = receiver.hashCode()
        // A null gift list hashes as 0, matching equals on two null lists.
        result = 31 * result + (giftList?.hashCode() ?: 0)
        return result
    }
}
