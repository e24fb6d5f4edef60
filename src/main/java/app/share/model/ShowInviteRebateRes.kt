/*
 * Gson-mapped response with two read-only flags, show and bigRich, which stay false unless the
 * JSON supplies them. Equality and hashing both compare the two flags.
 */
package app.share.model

import com.google.gson.annotations.SerializedName

class ShowInviteRebateRes {
    @SerializedName("show")
    private var show: Boolean = false

    @SerializedName("bigRich")
    private var bigRich: Boolean = false

    fun getBigRich(): Boolean {
        return bigRich
    }

    fun getShow(): Boolean {
        return show
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowInviteRebateRes) return false

        if (show != other.show) return false
        if (bigRich != other.bigRich) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both flags with the usual 31 multiplier so that equal objects give equal
        // hashes.
        var result = show.hashCode()
        result = 31 * result + bigRich.hashCode()
        return result
    }


    override fun toString(): String {
        return "ShowInviteRebateRes(show=$show, bigRich=$bigRich)"
    }

}
