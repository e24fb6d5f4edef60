/*
 * Gson-mapped payload for a treasure gift reward, carrying the user's avatar, nickname, uid, room,
 * sequence id and reward level.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.SerializedName

data class TreasureGiftGlobalNotify(
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("nickName")
    val nickName: String,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("rewardLevel")
    val rewardLevel: Int,
) {
    /**
     * Declared in the body, so it is left out of the generated equals, hashCode, toString and
     * copy; it starts at 0 and can be set after construction.
     */
    var localTime: Long = 0L
}
