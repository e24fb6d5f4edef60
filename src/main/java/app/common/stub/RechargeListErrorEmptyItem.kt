/*
 * Marks a recharge list entry that shows an error or empty state, identified only by its type, so
 * two items of the same type are equal and hash alike.
 */
package app.common.stub

import com.lanlatix.weparty.wallet.data.RechargeListErrorEmptyType

class RechargeListErrorEmptyItem(val emptyType: RechargeListErrorEmptyType) : RechargeListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is RechargeListErrorEmptyItem) {
            if (this.emptyType != other.emptyType) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Matches equals, which compares only emptyType.
        return emptyType.hashCode()
    }

    override fun toString(): String {
        return "RechargeListErrorEmptyData(emptyType=$emptyType)"
    }
}
