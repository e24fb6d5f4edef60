/*
 * DiffUtil item callback for the exchange list that matches only diamond rows, by applying
 * isSameGoldDiamondConfig to their diamondConfigInfo. Contents are compared by equality.
 */
package app.wallet.ui

import androidx.recyclerview.widget.DiffUtil
import app.common.stub.DiamondExchangeListItem
import app.common.stub.ExchangeListItem
import app.recharge.isSameGoldDiamondConfig

class WalletItemDiffCallback : DiffUtil.ItemCallback<ExchangeListItem>() {
    override fun areItemsTheSame(
        oldItem: ExchangeListItem,
        newItem: ExchangeListItem
    ): Boolean {
        val oldCurrencyItem = if (oldItem is DiamondExchangeListItem) oldItem else null
        val newCurrencyItem = if (newItem is DiamondExchangeListItem) newItem else null
        return if (oldCurrencyItem != null && newCurrencyItem != null) {
            oldCurrencyItem.diamondConfigInfo.isSameGoldDiamondConfig(newCurrencyItem.diamondConfigInfo)
        } else {
            // Other row types never match each other or a diamond row, so DiffUtil replaces them
            // instead of updating them in place.
            false
        }
    }

    override fun areContentsTheSame(
        oldItem: ExchangeListItem,
        newItem: ExchangeListItem
    ): Boolean = oldItem == newItem

}
