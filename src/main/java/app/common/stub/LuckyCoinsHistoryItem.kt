/*
 * Wraps one lucky coins currency record as a wallet list entry; equality, hashing and the string
 * form all come from that record alone.
 */
package app.common.stub

import app.recharge.UserCurrencyRecordInfo

class LuckyCoinsHistoryItem(val luckyCoinsInfo: UserCurrencyRecordInfo) : WalletListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only this class matches, even though it shares its record type with
        // GameCoinsConsumptionHistoryListItem.
        if (other is LuckyCoinsHistoryItem) {
            if (this.luckyCoinsInfo != other.luckyCoinsInfo) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return luckyCoinsInfo.hashCode()
    }

    override fun toString(): String {
        return "LuckyCoinsHistoryListData(luckyCoinsInfo=$luckyCoinsInfo)"
    }
}
