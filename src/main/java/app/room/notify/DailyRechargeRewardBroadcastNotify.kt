/*
 * Holds the user shown in a daily recharge reward broadcast: id, nickname and avatar.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

data class DailyRechargeRewardBroadcastNotify(
    @SerializedName("uid") val uid: Long,
    @SerializedName("nickName") val nickName: String,
    @SerializedName("avatar") val avatar: String
)
