/*
 * Marks an exchange list entry that shows an error or empty state, identified only by its type, so
 * two items of the same type are equal and hash alike.
 */
package app.common.stub

import com.lanlatix.weparty.wallet.data.ExchangeListErrorEmptyType

class ExchangeListErrorEmptyItem(val emptyType: ExchangeListErrorEmptyType) : ExchangeListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ExchangeListErrorEmptyItem) {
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
        return "ExchangeListErrorEmptyData(emptyType=$emptyType)"
    }
}
