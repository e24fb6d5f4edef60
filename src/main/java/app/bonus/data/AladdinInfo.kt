/*
 * Value type holding two coin bonus amounts and an integer status, with hand-written text,
 * equality and hashing.
 */
package app.bonus.data

data class AladdinInfo(val coinBonus: Long, val totalCoinBonus: Long, val status: Int) {
    override fun toString(): String {
        return "AladdinInfo(coinBonus:$coinBonus, totalCoinBonus:$totalCoinBonus, status:$status)"
    }

    /**
     * Two instances are equal only when all three fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AladdinInfo) return false
        if (coinBonus != other.coinBonus) return false
        if (totalCoinBonus != other.totalCoinBonus) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Folds fields with multiplier 31; coinBonus 1, totalCoinBonus 2, status 3 gives (1*31+2)*31+3
     * = 1026.
     */
    override fun hashCode(): Int {
        var result = coinBonus.hashCode()
        result = 31 * result + totalCoinBonus.hashCode()
        result = 31 * result + status
        return result
    }

    /**
     * An empty companion lets companion extensions be declared.
     */
    companion object
}
