/*
 * Request body asking for the level info of the given user ids. It is tagged with a seqid that
 * defaults to the current time in milliseconds when the request is constructed.
 */
package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.SerializedName

class GetUserLevelInfoReq(
    @SerializedName("seqid")
    private val seqid: Long = System.currentTimeMillis(),
    @SerializedName("uids")
    private val uids: List<Long>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetUserLevelInfoReq) return false

        // Because seqid is compared, two requests for the same uids created in different
        // milliseconds are unequal.
        if (seqid != other.seqid) return false
        if (uids != other.uids) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seqid.hashCode()
        result = 31 * result + uids.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetUserLevelInfoReq(seqid=$seqid, uids=$uids)"
    }
}
