/*
 * Wraps one game coins currency record as a wallet list entry; equality, hashing and the string
 * form all come from that record alone.
 */
package app.common.stub

import app.recharge.UserCurrencyRecordInfo

class GameCoinsConsumptionHistoryListItem(val gameCoinsRecordInfo: UserCurrencyRecordInfo) : WalletListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only this class matches, so a LuckyCoinsHistoryItem wrapping an equal
        // UserCurrencyRecordInfo is still unequal.
        if (other is GameCoinsConsumptionHistoryListItem) {
            if (this.gameCoinsRecordInfo != other.gameCoinsRecordInfo) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return gameCoinsRecordInfo.hashCode()
    }

    override fun toString(): String {
        return "GameCoinsConsumptionHistoryListItemData(gameCoinsRecordInfo=$gameCoinsRecordInfo)"
    }
}
