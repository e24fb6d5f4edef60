/*
 * Renders consumption history rows. Each bind fills the time, spent amount, coin balance change
 * and product name from the item's consumeRecordInfo, and shows an icon and a quantity only when
 * they are present. The binder hands binding to its inner view holder, so all per-row logic lives
 * in GoodsViewHolder.bind.
 */
package com.lanlatix.weparty.wallet.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.wallet.ConsumptionHistoryItemBinding
import app.common.stub.ConsumptionHistoryListItem
import app.wallet.ui.BalanceTextFormatter
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.wallet.data.Currency

/**
 * 消费记录
 */
class PayGoodsAdapter : MultiTypeItemBinder<ConsumptionHistoryListItem, PayGoodsAdapter.GoodsViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GoodsViewHolder {
        return GoodsViewHolder(ConsumptionHistoryItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, item: ConsumptionHistoryListItem) {
        holder.bind(item)
    }

    inner class GoodsViewHolder(binding: ConsumptionHistoryItemBinding) : BindingViewHolder<ConsumptionHistoryItemBinding>(binding) {

        @SuppressLint("SetTextI18n")
        fun bind(item: ConsumptionHistoryListItem) {
            binding.timeText.text = DateUtils2.formatDotDateTime(item.consumeRecordInfo.recordTs)
            // The amount is shown as a spend; for example, an amount of 30 becomes "-30".
            binding.coinNumText.text = "-${item.consumeRecordInfo.amount}"
            // coinFrom and coinTo are passed in that order, with Currency.Coin selecting how the
            // balance change is formatted.
            BalanceTextFormatter.setBalance(binding.balanceText, item.consumeRecordInfo.coinFrom,  item.consumeRecordInfo.coinTo, Currency.Coin)
            binding.purchaseDescText.text = item.consumeRecordInfo.productName
            // The icon is hidden for a null or empty URL. Both branches set visibility, so a
            // recycled row does not keep a stale icon.
            if (item.consumeRecordInfo.productIcon.isNullOrEmpty()) {
                binding.goodIcon.visibility = View.GONE
            } else {
                binding.goodIcon.visibility = View.VISIBLE
                binding.goodIcon.setImageUrl(item.consumeRecordInfo.productIcon)
            }
            // The quantity shows only when it is positive; for example, productNum 3 gives "x3",
            // while zero or a negative number hides the view.
            if (item.consumeRecordInfo.productNum > 0) {
                binding.countText.visibility = View.VISIBLE
                binding.countText.text = "x${item.consumeRecordInfo.productNum}"
            } else {
                binding.countText.visibility = View.GONE
            }
        }
    }

}
