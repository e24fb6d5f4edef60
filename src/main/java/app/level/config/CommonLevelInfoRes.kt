/*
 * Gson model of a response wrapping one CommonLevelInfo with a seqid. seqid has no public reader
 * but is part of equals and hashCode, so two responses with the same info and different seqid
 * values are unequal.
 */
package app.level.config

import com.google.gson.annotations.SerializedName

class CommonLevelInfoRes {

    @SerializedName("commonLevelInfo")
    lateinit var commonLevelInfo: CommonLevelInfo
        private set

    @SerializedName("seqid")
    private var seqid: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonLevelInfoRes) return false

        if (commonLevelInfo != other.commonLevelInfo) return false
        if (seqid != other.seqid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = commonLevelInfo.hashCode()
        result = 31 * result + seqid.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommonLevelInfoRes(" +
                "commonLevelInfo=$commonLevelInfo, " +
                "seqid=$seqid" +
                ")"
    }
}
