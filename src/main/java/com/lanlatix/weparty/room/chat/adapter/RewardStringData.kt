/*
 * Groups three strings for one reward: icon string, icon URL and count string.
 */
package com.lanlatix.weparty.room.chat.adapter

data class RewardStringData(
    val rewardIconString: String,
    val iconUrl: String,
    val rewardCountString: String
)
