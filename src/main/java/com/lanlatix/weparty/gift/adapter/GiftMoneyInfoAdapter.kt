/*
 * Renders one renewal price option, with its coin amount and length in months, in a multi-type
 * list, and reports taps on unselected options to the listener passed in. The listener receives
 * only the CustomGiftRenewData. The binder never changes isSelected itself, so the selection mark
 * moves only when the caller rebinds with new item data.
 */
package com.lanlatix.weparty.gift.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.gift.binding.PostponeMoneyItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.gift.data.GiftCustomizeMoneyItemData
import com.lanlatix.weparty.module.gift.data.CustomGiftRenewData

class GiftMoneyInfoAdapter(
    val listener: OnMoneyInfoSelectListener
) : MultiTypeItemBinder<GiftCustomizeMoneyItemData, GiftMoneyInfoAdapter.MoneyInfoViewHolder>() {

    interface OnMoneyInfoSelectListener {
        fun onMoneyInfoSelect(moneyInfo: CustomGiftRenewData)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MoneyInfoViewHolder {
        return MoneyInfoViewHolder(PostponeMoneyItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: MoneyInfoViewHolder, item: GiftCustomizeMoneyItemData) {
        holder.bind(item)
        // The click listener is replaced on every bind, so a tap always acts on the item currently
        // bound, not on the first item this holder showed.
        holder.binding.view.setOnClickListener { view ->
            handleItemClick(item, this, view)
        }
    }

    inner class MoneyInfoViewHolder(binding: PostponeMoneyItemBinding) : BindingViewHolder<PostponeMoneyItemBinding>(binding) {

        fun bind(item: GiftCustomizeMoneyItemData) {
            // The root's selected state and the ivSelected check mark both follow item.isSelected.
            binding.view.isSelected = item.isSelected
            if (item.isSelected) {
                binding.ivSelected.visibility = View.VISIBLE
            } else {
                binding.ivSelected.visibility = View.GONE
            }
            binding.tvMoney.text = item.renewInfo.coin.toString()

            // renewInfo.time is multiplied by 1000 before DateUtils2.toMonths, so a time of
            // 2592000 is passed as 2592000000; the month count returned fills common_month_num.
            binding.tvTime.text = ResourceUtil.getString(R.string.common_month_num, DateUtils2.toMonths(item.renewInfo.time * 1000))
        }
    }

    companion object {

        private fun handleItemClick(
            item: GiftCustomizeMoneyItemData,
            adapter: GiftMoneyInfoAdapter,
            view: View
        ) {
            // Tapping the option that is already selected does nothing, so the listener fires only
            // when the choice changes.
            if (item.isSelected) return
            adapter.listener.onMoneyInfoSelect(item.renewInfo)
        }
    }
}
