package com.lanlatix.weparty.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * CP_WEDDING_REWARD_NOTIFY push: the wedding red packet of level [level] in room [roomId] was opened;
 * [rankInfo] ranks the users who grabbed it, each with their rewards.
 */
data class WeddingRedPacketRewardNotify(
    @SerializedName("roomId")
    val roomId: Long = 0L,
    @SerializedName("level")
    val level: Int = 0,
    @GsonNullable
    @SerializedName("rankInfo")
    val rankInfo: List<RedPacketRankRewardInfo>? = null,
)
