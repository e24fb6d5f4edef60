/*
 * Chat message content for a treasure box reward notice, read by Gson from the uid, userName,
 * boxLevel, boxName and rewardList keys.
 */
package app.chat.message

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

// 宝箱获奖通知
data class BrileLioGetRewardMsgContent(
    @SerializedName("uid")
    val userId: Long,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("boxLevel")
    val boxLevel: Int,
    @SerializedName("boxName")
    val boxName: String,
    @SerializedName("rewardList")
    val rewardList: List<RewardDetailData>?,
) : SpanMessageContent(MessageType.GUARD_TREASURE_REWARD) {
    override fun isSameContent(other: MessageContent?): Boolean {
        return if (other is BrileLioGetRewardMsgContent) {
            // Matches on user, box level, box name and reward list size; userName and the reward
            // entries themselves are not compared, and two null lists count as equal.
            return userId == other.userId && boxLevel == other.boxLevel && boxName == other.boxName && rewardList?.size == other.rewardList?.size
        } else false
    }

    /**
     * Every instance passes, whatever its fields hold.
     */
    override fun isValid(): Boolean {
        return true
    }

    override fun toString(): String {
        return "BrileLioGetRewardMsgContent ${super.toString()}"
    }

}
