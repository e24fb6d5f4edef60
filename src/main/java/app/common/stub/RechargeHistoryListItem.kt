/*
 * Wraps one recharge record as a wallet list entry; equality, hashing and the string form all come
 * from that record alone.
 */
package app.common.stub

import app.recharge.UserRechargeRecordInfo

class RechargeHistoryListItem(val rechargeRecordInfo: UserRechargeRecordInfo) : WalletListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only this class matches, so other WalletListItem subclasses are never equal to it.
        if (other is RechargeHistoryListItem) {
            if (this.rechargeRecordInfo != other.rechargeRecordInfo) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return rechargeRecordInfo.hashCode()
    }

    override fun toString(): String {
        return "RechargeHistoryListItemData(rechargeRecordInfo=$rechargeRecordInfo)"
    }
}
