/*
 * Wraps one game coins config as an exchange list entry; equality, hashing and the string form all
 * come from that config alone.
 */
package app.common.stub

import app.recharge.GoldGameCoinsConfigInfo

class ExchangeGameCoinsListItem(val gameCoinsConfigInfo: GoldGameCoinsConfigInfo) : ExchangeListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only this class matches, so a DiamondExchangeListItem never equals it even though both
        // are exchange entries.
        if (other is ExchangeGameCoinsListItem) {
            if (this.gameCoinsConfigInfo != other.gameCoinsConfigInfo) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return gameCoinsConfigInfo.hashCode()
    }

    override fun toString(): String {
        return "ExchangeGameCoinsListItemData(gameCoinsConfigInfo=$gameCoinsConfigInfo)"
    }
}
