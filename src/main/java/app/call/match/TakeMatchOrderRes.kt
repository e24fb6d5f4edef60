/*
 * Gson-mapped reply to a take-order request. It holds the taken order's MatchOrderInfo, the voice
 * channel id for the match, and reward details. The reward part is a flag, a voice chat duration
 * in seconds, a currency code and a value. Only the first two fields carry Must.
 */
package app.call.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class TakeMatchOrderRes(
    @Must @SerializedName("matchOrderInfo") val matchOrderInfo: MatchOrderInfo,
    /** 匹配聊天频道  */
    @Must @SerializedName("matchVoiceChannel") val matchVoiceChannel: Long,
    /** 是否拥有take order reward  */
    @SerializedName("hasTakeOrderReward") val hasTakeOrderReward: Boolean,
    /** 获得 take order reward 的语聊时长：秒  */
    @SerializedName("rewardVoiceChatDuration") val rewardVoiceChatDuration: Long,
    /** 获得 take order currency  */
    @SerializedName("rewardCurrency") val rewardCurrency: Int,
    /** 获得 take order reward  */
    @SerializedName("rewardValue") val rewardValue: Long,
) {

    override fun toString(): String {
        // The S in rewardChatDurationS marks the seconds unit of rewardVoiceChatDuration.
        return "TakeMatchOrderRes(orderInfo=$matchOrderInfo, channel=$matchVoiceChannel, hasReward=$hasTakeOrderReward, rewardChatDurationS=$rewardVoiceChatDuration, rewardCurrency=$rewardCurrency, rewardValue=$rewardValue)"
    }
    
}
