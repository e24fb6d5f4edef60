/*
 * Wraps one coin consumption record as a wallet list entry; equality, hashing and the string form
 * all depend on that record alone.
 */
package app.common.stub

import app.recharge.UserCoinConsumeRecordInfo

class ConsumptionHistoryListItem(val consumeRecordInfo: UserCoinConsumeRecordInfo) : WalletListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only this class matches, so another WalletListItem holding an equal record is still
        // unequal.
        if (other is ConsumptionHistoryListItem) {
            if (this.consumeRecordInfo != other.consumeRecordInfo) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return consumeRecordInfo.hashCode()
    }

    override fun toString(): String {
        return "ConsumptionHistoryListItemData(consumeRecordInfo=$consumeRecordInfo)"
    }
}
