/*
 * Wraps one diamond config as an exchange list entry, with equality and hashing taken from that
 * config alone, so items with equal configs are interchangeable.
 */
package app.common.stub

import app.recharge.GoldDiamondConfigInfo

class DiamondExchangeListItem(val diamondConfigInfo: GoldDiamondConfigInfo) : ExchangeListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is DiamondExchangeListItem) {
            if (this.diamondConfigInfo != other.diamondConfigInfo) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return diamondConfigInfo.hashCode()
    }

    override fun toString(): String {
        // The text says ExchangeListItemData rather than this class name.
        return "ExchangeListItemData(diamondConfigInfo=$diamondConfigInfo)"
    }
}
