package com.lanlatix.weparty.zalvovo.data

import com.google.gson.annotations.SerializedName

/**
 * 点击麦克风: a player's mic was clicked in the game.
 */
data class ClickMicOpData(
    @SerializedName("uid")
    val uid: Long = 0L,
) : GameToNativeOpData()
