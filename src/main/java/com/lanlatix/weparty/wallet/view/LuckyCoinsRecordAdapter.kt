/*
 * Binds lucky-coin history rows into a plain BindingViewHolder, showing the channel name, a signed
 * amount, the balance change via BalanceTextFormatter and the record time.
 */
package com.lanlatix.weparty.wallet.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.wallet.LuckyCoinsItemBinding
import app.common.stub.LuckyCoinsHistoryItem
import app.wallet.ui.BalanceTextFormatter
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.wallet.data.LuckyCoinsRecordType

class LuckyCoinsRecordAdapter :
    MultiTypeItemBinder<LuckyCoinsHistoryItem, BindingViewHolder<LuckyCoinsItemBinding>>() {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LuckyCoinsItemBinding> {
        val binding = LuckyCoinsItemBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BindingViewHolder<LuckyCoinsItemBinding>,
        item: LuckyCoinsHistoryItem
    ) {
        holder.binding.tvLuckyCoinName.text = item.luckyCoinsInfo.channel
        // Unlike the diamond and game-coin record binders, an unknown op hides only the amount
        // text, not the row. Making it visible first undoes a hide left by a reused row.
        holder.binding.tvLuckyCoinNum.isVisible = true
        when (item.luckyCoinsInfo.op) {
            LuckyCoinsRecordType.ADD.value -> {
                // String concatenation turns amount 15 into "+15" for ADD and "-15" for Reduce.
                holder.binding.tvLuckyCoinNum.text = "+" + item.luckyCoinsInfo.amount
            }
            LuckyCoinsRecordType.Reduce.value -> {
                holder.binding.tvLuckyCoinNum.text = "-" + item.luckyCoinsInfo.amount
            }
            else -> holder.binding.tvLuckyCoinNum.isVisible = false
        }
        // Uses the lucky-coin formatter, which takes no Currency argument, with lastBalance passed
        // before newBalance.
        BalanceTextFormatter.setLuckyCoinBalance(
            holder.binding.tvLuckyCoinBalance,
            item.luckyCoinsInfo.lastBalance,
            item.luckyCoinsInfo.newBalance
        )
        holder.binding.tvRecordTime.text = DateUtils2.formatDotDateTime(item.luckyCoinsInfo.recordTs)
    }
}
