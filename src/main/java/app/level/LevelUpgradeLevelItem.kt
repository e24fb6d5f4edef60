/*
 * Holds one reward and its count for a given level.
 */
package app.level

import com.lanlatix.weparty.module.operation.activity.RewardDetailData

data class LevelUpgradeLevelItem(
    val level: Int,
    val reward: RewardDetailData,
    val count: Int
)
