/*
 * Holds one player's game result with optional profile info and follow state, both nullable.
 */
package com.lanlatix.weparty.ralsatra.data

import com.lanlatix.weparty.zalvovo.data.GamePlayerInfo
import com.lanlatix.weparty.module.gamehub.ralsatra.data.GamePlayerResult

data class RankResult(
    val result: GamePlayerResult,
    val playerInfo: GamePlayerInfo?,
    val followed: Boolean?
)
