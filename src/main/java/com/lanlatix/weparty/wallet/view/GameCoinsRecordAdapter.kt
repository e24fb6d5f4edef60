/*
 * Binds game-coin consumption history rows: the binder creates a GameCoinsRecordViewHolder per row
 * and delegates each item to its bindRecord. bindRecord writes the signed amount, channel,
 * optional order id, time, balance change and optional reason. It sets each optional view visible
 * or hidden on every call, so reused holders carry nothing over.
 */
package com.lanlatix.weparty.wallet.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.wallet.GameCoinsConsumptionHistoryItemBinding
import app.common.stub.GameCoinsConsumptionHistoryListItem
import app.util.resource.ResourceUtil
import app.wallet.ui.BalanceTextFormatter
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.GameCoinsRecordType

class GameCoinsRecordAdapter : MultiTypeItemBinder<GameCoinsConsumptionHistoryListItem, GameCoinsRecordAdapter.GameCoinsRecordViewHolder>() {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): GameCoinsRecordViewHolder {
        val binding = GameCoinsConsumptionHistoryItemBinding.inflate(layoutInflater, parent, false)
        return GameCoinsRecordViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: GameCoinsRecordViewHolder,
        item: GameCoinsConsumptionHistoryListItem
    ) {
        holder.bindRecord(item)
    }

    inner class GameCoinsRecordViewHolder(binding: GameCoinsConsumptionHistoryItemBinding) :
        BindingViewHolder<GameCoinsConsumptionHistoryItemBinding>(binding) {
        fun bindRecord(item: GameCoinsConsumptionHistoryListItem) {
            // Visibility is restored first because a previous item on this holder may have hidden
            // the row.
            binding.root.isVisible = true
            // The sign comes from op: ADD with amount 50 gives "+50" and Reduce gives "-50"; any
            // other op hides the row, but the remaining fields are still written.
            when (item.gameCoinsRecordInfo.op) {
                GameCoinsRecordType.ADD.value -> binding.coinNumText.text = "+${item.gameCoinsRecordInfo.amount}"
                GameCoinsRecordType.Reduce.value -> binding.coinNumText.text = "-${item.gameCoinsRecordInfo.amount}"
                else -> binding.root.isVisible = false
            }
            binding.rechargeStatusText.text = item.gameCoinsRecordInfo.channel

            // An empty orderId hides the line; otherwise the id is placed into the wallet_order_id
            // string.
            if (item.gameCoinsRecordInfo.orderId.isEmpty()) {
                binding.payOrderIdText.isVisible = false
            } else {
                binding.payOrderIdText.isVisible = true
                binding.payOrderIdText.text = ResourceUtil.getString(R.string.wallet_order_id, item.gameCoinsRecordInfo.orderId)
            }
            binding.timeText.text = DateUtils2.formatDotDateTime(item.gameCoinsRecordInfo.recordTs)
            // Balance moves from lastBalance to newBalance, formatted with the GameCoins currency.
            BalanceTextFormatter.setBalance(
                binding.balanceText,
                item.gameCoinsRecordInfo.lastBalance,
                item.gameCoinsRecordInfo.newBalance,
                Currency.GameCoins
            )

            // A non-empty reason shows the reason block with wallet_reason; the !! is covered by
            // the isNullOrEmpty check above.
            if (item.gameCoinsRecordInfo.reason.isNullOrEmpty()) {
                binding.cl_reason.isVisible = false
            } else {
                binding.cl_reason.isVisible = true
                binding.reasonText.text = ResourceUtil.getString(R.string.wallet_reason, item.gameCoinsRecordInfo.reason!!)
            }
        }
    }
}
