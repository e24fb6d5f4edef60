/*
 * Holds the error or empty state of a wallet history list. As a WalletListItem, it can sit in the
 * same list as the record entries, and items with an equal emptyType are equal.
 */
package app.common.stub

import com.lanlatix.weparty.wallet.data.OrderHistoryListErrorEmptyType

class OrderHistoryListErrorEmptyItem(val emptyType: OrderHistoryListErrorEmptyType) : WalletListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is OrderHistoryListErrorEmptyItem) {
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
        return "OrderHistoryListErrorEmptyData(emptyType=$emptyType)"
    }
}
