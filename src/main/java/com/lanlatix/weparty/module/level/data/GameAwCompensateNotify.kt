package com.lanlatix.weparty.module.level.data

import com.google.gson.annotations.SerializedName

/**
 * GAME_AW_COMPENSATE_NOTIFY: coins paid back to the user for a game award.
 */
data class GameAwCompensateNotify(
    @SerializedName("coinAmount") val coinAmount: Long = 0,
)
