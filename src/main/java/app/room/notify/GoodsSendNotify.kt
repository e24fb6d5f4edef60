/*
 * Carries one gift-sending event for a room as a NotifyMessage: the sender, the list of receivers,
 * the gift, its count and preview image, plus a map from Long ids to UserInfo. Gson writes every
 * field. Outside code can read all of them but giftId, which is private and shows up only in
 * equals, hashCode and toString.
 */
package app.room.notify

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

class GoodsSendNotify : NotifyMessage {
    @SerializedName("roomId")
    var roomId: Long = 0
        private set
    @SerializedName("sender")
    var sender: Long = 0
        private set
    @SerializedName("receivers")
    lateinit var receivers: List<Long>
        private set
    /**
     * It has no getter, so the id can only be seen through toString or through its effect on
     * equality.
     */
    @SerializedName("giftId")
    private var giftId: Int = 0
    @SerializedName("previewUrl")
    lateinit var previewUrl: String
        private set
    @SerializedName("giftCount")
    var giftCount: Int = 0
        private set
    @SerializedName("notifyUserInfo")
    lateinit var notifyUserInfo: Map<Long, UserInfo>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsSendNotify) return false
        if (roomId != other.roomId) return false
        if (sender != other.sender) return false
        if (receivers != other.receivers) return false
        if (giftId != other.giftId) return false
        if (giftCount != other.giftCount) return false
        if (previewUrl != other.previewUrl) return false
        // Map equality compares each entry's value with UserInfo's own equals, so this result
        // depends on how that class defines equality.
        if (notifyUserInfo != other.notifyUserInfo) return false
        return true
    }
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + receivers.hashCode()
        result = 31 * result + giftId
        result = 31 * result + giftCount
        result = 31 * result + previewUrl.hashCode()
        result = 31 * result + notifyUserInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoodsSendNotify(roomId=$roomId, sender=$sender, receivers=$receivers, giftId=$giftId, giftCount=$giftCount, previewUrl=$previewUrl, notifyUserInfo=$notifyUserInfo)"
    }
}
