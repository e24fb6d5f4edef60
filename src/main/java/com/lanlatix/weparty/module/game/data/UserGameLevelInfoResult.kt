/*
 * Wraps a batch of game level records keyed by string, tagged with a sequence id read from the
 * lower-case JSON key seqid. The map may be null. equals then matches only another null map, so
 * null and an empty map are unequal, and hashCode counts a null map as 0.
 */
package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class UserGameLevelInfoResult {
    @SerializedName("seqid")
    var seqId: Long = 0

    @GsonNullable
    @SerializedName("userGameLevelInfoMap")
    var userGameLevelInfoMap: Map<String, UserGameLevelInfo>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserGameLevelInfoResult) return false

        if (seqId != other.seqId) return false
        if (userGameLevelInfoMap != other.userGameLevelInfoMap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + (userGameLevelInfoMap?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserGameLevelInfoResult(seqid=$seqId, userGameLevelInfoMap=$userGameLevelInfoMap)"
    }

}
