package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.SerializedName

/**
 * A treasure gift packet dropped in a room: who sent it (uid, avatar, name), what it rewards (TreasureGiftRewardType,
 * with its level, image and effect), and how much of it was grabbed by how many users.
 */
data class TreasurePackageInfo(
    @SerializedName("packetId")
    val packetId: String = "",
    @SerializedName("sender")
    val sender: Long = 0L,
    @SerializedName("senderAvatar")
    val senderAvatar: String? = null,
    @SerializedName("senderNick")
    val senderNick: String? = null,
    @SerializedName("rewardType")
    val rewardType: Int = 0,
    @SerializedName("rewardLevel")
    val rewardLevel: Int = 0,
    @SerializedName("rewardImageUrl")
    val rewardImageUrl: String = "",
    @SerializedName("rewardDynamicUrl")
    val rewardDynamicUrl: String = "",
    @SerializedName("value")
    val value: Long = 0L,
    @SerializedName("grabbedValue")
    val grabbedValue: Long = 0L,
    @SerializedName("maxGrabNum")
    val maxGrabNum: Int = 0,
    @SerializedName("grabbedNum")
    val grabbedNum: Int = 0,
)
