package com.lanlatix.weparty.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.operation.activity.RewardDetailData

/** One ranked user of an opened wedding red packet ([rank] from 1) and what they got from it. */
data class RedPacketRankRewardInfo(
    @SerializedName("uid")
    val uid: Long = 0L,
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("packageId")
    val packageId: Long = 0L,
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("name")
    val name: String = "",
    @GsonNullable
    @SerializedName("rewards")
    val rewards: List<RewardDetailData>? = null,
)
