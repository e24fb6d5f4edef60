/*
 * One roulette player entry whose generated equals and hashCode use all six properties, including
 * the mutable isLoser and rank. Changing either one changes the hash of an instance already used
 * as a hash key.
 */
package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.SerializedName

data class RoulettePlayerInfo(

    @SerializedName("avatar")
    val avatar: String,

    @SerializedName("coins")
    val coins: Long,

    @SerializedName("isLoser")
    var isLoser: Boolean,

    @SerializedName("name")
    val name: String,

    @SerializedName("uid")
    val uid: Long,

    var rank: Long,
) {
    /**
     * Prints only uid and isLoser instead of the generated form.
     */
    override fun toString(): String {
        return "RoulettePlayerInfo(uid:$uid,isLoser:$isLoser)"
    }
}
