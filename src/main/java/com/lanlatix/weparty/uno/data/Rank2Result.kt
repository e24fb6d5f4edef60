/*
 * Holds one ranked player's game result, optional player info and whether they are followed.
 */
package com.lanlatix.weparty.uno.data

import com.lanlatix.weparty.zalvovo.data.GamePlayerInfo
import com.lanlatix.weparty.module.gamehub.ralsatra.data.GamePlayerResult

data class Rank2Result(
    val result: GamePlayerResult,
    val playerInfo: GamePlayerInfo?,
    val followed:Boolean?,
):RankResult()
