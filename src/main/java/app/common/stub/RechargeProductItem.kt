/*
 * Wraps one recharge product together with a flag named maxRewardRate as a recharge list entry.
 * Both values decide equality and hashing.
 */
package app.common.stub

import app.recharge.ProductInfo

class RechargeProductItem(val productInfo: ProductInfo, val maxRewardRate : Boolean) : RechargeListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is RechargeProductItem) {
            if (this.productInfo != other.productInfo) return false
            return maxRewardRate == other.maxRewardRate
        }
        return false
    }

    override fun hashCode(): Int {
        // Uses Boolean hash values of 1231 for true and 1237 for false; for example, product hash
        // p gives 31 * p + 1231 when the flag is set.
        return 31 * productInfo.hashCode() + maxRewardRate.hashCode()
    }

    override fun toString(): String {
        return "RechargeListItemData(productInfo=$productInfo, isMaxRewardRate=$maxRewardRate)"
    }
}
