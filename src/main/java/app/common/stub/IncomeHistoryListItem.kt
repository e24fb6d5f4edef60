/*
 * Pairs one diamond income record with an optional sender profile and gift icon as a wallet list
 * entry. All three values take part in equality and hashing, so two items with the same record but
 * a different sender or icon are unequal.
 */
package app.common.stub

import app.recharge.UserDiamondRecordInfo

import com.lanlatix.weparty.module.profile.data.UserInfo

class IncomeHistoryListItem(val diamondRecordInfo: UserDiamondRecordInfo, val senderInfo: UserInfo?, val giftIcon: String?) : WalletListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is IncomeHistoryListItem) {
            if (this.diamondRecordInfo != other.diamondRecordInfo) return false
            if (this.senderInfo != other.senderInfo) return false
            if (this.giftIcon != other.giftIcon) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = diamondRecordInfo.hashCode()
        // A null sender or icon adds 0; for example, with record hash h and both values null, the
        // result is 31 * (31 * h) = 961 * h, wrapping on Int overflow.
        result = 31 * result + (senderInfo?.hashCode() ?: 0)
        result = 31 * result + (giftIcon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IncomeHistoryListItemData(diamondRecordInfo=$diamondRecordInfo, senderInfo=$senderInfo, giftIcon=$giftIcon)"
    }
}
