/*
 * Binds diamond income history rows in a multi-type list: the binder inflates the item layout and
 * passes each item to the holder's bind. bind fills the time, signed amount, balance change and an
 * optional reason. It then picks between a source-description line via showReason and a gift and
 * sender block via bindGiftRecord. Since holders are reused, each visibility it touches is set on
 * every bind, and a type that is neither add nor reduce hides the whole row.
 */
package com.lanlatix.weparty.wallet.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.wallet.IncomeHistoryItemBinding
import app.common.stub.IncomeHistoryListItem
import app.util.resource.ResourceUtil
import app.wallet.ui.BalanceTextFormatter
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.DiamondRecordType

class DiamondRecordAdapter :
    MultiTypeItemBinder<IncomeHistoryListItem, DiamondRecordAdapter.DiamondRecordViewHolder>() {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): DiamondRecordViewHolder {
        val binding = IncomeHistoryItemBinding.inflate(layoutInflater, parent, false)
        return DiamondRecordViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: DiamondRecordViewHolder,
        item: IncomeHistoryListItem
    ) {
        holder.bind(item)
    }

    inner class DiamondRecordViewHolder(binding: IncomeHistoryItemBinding) :
        BindingViewHolder<IncomeHistoryItemBinding>(binding) {

        @SuppressLint("SetTextI18n")
        fun bindGiftRecord(item: IncomeHistoryListItem) {
            // Each display mode sets both views, so a holder that last showed a description
            // switches fully to the gift block.
            binding.sourceDescText.isVisible = false
            binding.llSenderGiftInfo.isVisible = true
            binding.giftIcon.setImageUrl(item.giftIcon)
            binding.giftCountText.text = "x${item.diamondRecordInfo.giftCount}"
            binding.senderAvatar.setImageUrl(item.senderInfo?.url)
        }

        fun showReason(str: String) {
            binding.sourceDescText.isVisible = true
            binding.llSenderGiftInfo.isVisible = false
            binding.sourceDescText.text = str
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: IncomeHistoryListItem) {
            // Reset first: an earlier bind on this reused holder may have hidden the row, and
            // later branches may hide it again.
            binding.root.isVisible = true
            binding.timeText.text = DateUtils2.formatDotDateTime(item.diamondRecordInfo.ts)
            when (item.diamondRecordInfo.type) {
                // Example: a Reduce record with amount 30 shows "-30", and an ADD record shows
                // "+30".
                DiamondRecordType.Reduce.value ->
                    binding.diamondNumText.text = "-${item.diamondRecordInfo.amount}"
                DiamondRecordType.ADD.value ->
                    binding.diamondNumText.text = "+${item.diamondRecordInfo.amount}"
                else -> binding.root.isVisible = false
            }
            // Records without a gift show their source description; other added records show gift and sender
            if (item.diamondRecordInfo.giftId == 0 && item.diamondRecordInfo.sourceDesc.isNotEmpty()) {
                showReason(item.diamondRecordInfo.sourceDesc ?: "")
            } else {
                // Outside the description case, only ADD records bind gift and sender. Any other
                // type hides the row.
                when (item.diamondRecordInfo.type) {
                    // Example: ADD with giftId 12 shows the gift icon, "x" plus giftCount and the
                    // sender avatar; Reduce with giftId 12 ends hidden even though its amount was
                    // set above.
                    DiamondRecordType.ADD.value -> {
                        bindGiftRecord(item)
                    }
                    else -> binding.root.isVisible = false
                }
            }
            BalanceTextFormatter.setBalance(
                binding.balanceText,
                item.diamondRecordInfo.diamondFrom,
                item.diamondRecordInfo.diamondTo,
                Currency.Diamond
            )
            // Hiding an empty reason clears one left by an earlier record on this holder; the !!
            // below relies on this null check.
            if (item.diamondRecordInfo.reason.isNullOrEmpty()) {
                binding.cl_reason.isVisible = false
            } else {
                binding.cl_reason.isVisible = true
                binding.reasonText.text = ResourceUtil.getString(R.string.wallet_reason, item.diamondRecordInfo.reason!!)
            }
        }
    }
}
