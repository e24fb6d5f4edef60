/*
 * DiffUtil item callback for the exchange list in which only game-coin rows can be matched across
 * updates, by comparing their config through isSameCurrencyValue. Contents are compared by
 * equality.
 */
package app.wallet.ui

import androidx.recyclerview.widget.DiffUtil
import app.common.stub.ExchangeGameCoinsListItem
import app.common.stub.ExchangeListItem
import app.recharge.isSameCurrencyValue

class CoinItemDiffCallback : DiffUtil.ItemCallback<ExchangeListItem>() {
    override fun areItemsTheSame(
        oldItem: ExchangeListItem,
        newItem: ExchangeListItem
    ): Boolean {
        val oldCurrencyItem = if (oldItem is ExchangeGameCoinsListItem) oldItem else null
        val newCurrencyItem = if (newItem is ExchangeGameCoinsListItem) newItem else null
        return if (oldCurrencyItem != null && newCurrencyItem != null) {
            oldCurrencyItem.gameCoinsConfigInfo.isSameCurrencyValue(newCurrencyItem.gameCoinsConfigInfo)
        } else {
            // Any pair that involves another item type never counts as the same item, so DiffUtil
            // handles it as a removal plus an insertion.
            false
        }
    }

    override fun areContentsTheSame(
        oldItem: ExchangeListItem,
        newItem: ExchangeListItem
    ): Boolean = oldItem == newItem

}
