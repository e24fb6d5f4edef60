/*
 * Gson model carrying only a game type number read from the "gameType" key.
 */
package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.SerializedName

data class GameHubConfig(
    @SerializedName("gameType")
    val gameType: Int
)
