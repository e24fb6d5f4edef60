package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.SerializedName

/**
 * SUPER_WINNER_CANCEL_NOTIFY: the room's roulette round was called off. The room id's JSON key is
 * lowercase roomid, as in the other roulette pushes.
 */
data class RouletteCancelNotify(
    @SerializedName("seqId")
    val seqId: Long = 0L,
    @SerializedName("roomid")
    val roomId: Long = 0L,
)
