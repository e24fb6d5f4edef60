/*
 * DiffUtil item callback for recharge list rows: two RechargeProductItem entries count as one item
 * when isSameRechargeRecord holds for their productInfo, and contents are compared by equality.
 */
package app.wallet.ui

import androidx.recyclerview.widget.DiffUtil
import app.common.stub.RechargeListItem
import app.common.stub.RechargeProductItem
import app.recharge.isSameRechargeRecord

class ExchangeItemDiffCallback : DiffUtil.ItemCallback<RechargeListItem>() {
    override fun areItemsTheSame(
        oldItem: RechargeListItem,
        newItem: RechargeListItem
    ): Boolean {
        val oldCurrencyItem = if (oldItem is RechargeProductItem) oldItem else null
        val newCurrencyItem = if (newItem is RechargeProductItem) newItem else null
        return if (oldCurrencyItem != null && newCurrencyItem != null) {
            oldCurrencyItem.productInfo.isSameRechargeRecord(newCurrencyItem.productInfo)
        } else {
            // Mixed or non-product rows never match, so DiffUtil treats them as removed and
            // reinserted rather than changed.
            false
        }
    }

    override fun areContentsTheSame(
        oldItem: RechargeListItem,
        newItem: RechargeListItem
    ): Boolean = oldItem == newItem

}
