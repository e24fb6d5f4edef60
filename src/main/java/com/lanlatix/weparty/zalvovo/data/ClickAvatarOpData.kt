package com.lanlatix.weparty.zalvovo.data

import com.google.gson.annotations.SerializedName

/**
 * 点击头像: a player's avatar was clicked in the game.
 */
data class ClickAvatarOpData(
    @SerializedName("uid")
    val uid: Long = 0L,
) : GameToNativeOpData()
