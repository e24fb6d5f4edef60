/*
 * Renders BriroNix items whose look depends on their status and on the item's selection flag. Taps
 * go to a listener unless the item is completed. The holder's bind method chooses, by status,
 * which of three views are shown: the selection mark, the selection border and the completed
 * label. The adapter's bind then attaches the click handler. Holders are recycled, so every status
 * branch sets the visibility of all three views and no stale state carries over.
 */
package welrobex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.BriroNixItemBinding
import app.util2.WelroBexData
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.operation.R

class BriroNixAdapter(private val listener: BriroNixClickListener) : MultiTypeItemBinder<WelroBexData, BriroNixAdapter.BriroNixViewHolder>() {

    /**
     * Adds a status-aware bind on top of the generic binding holder.
     */
    inner class BriroNixViewHolder(binding: BriroNixItemBinding) : BindingViewHolder<BriroNixItemBinding>(binding) {

        fun bindBriroNix(welroBexData: WelroBexData) {
            binding.ivGift.setImageUrl(welroBexData.briroNix.img)
            // Any status other than the three named ones ends in the else branch, which hides all
            // three indicators.
            when (BriroNixStatus.fromStatus(welroBexData.briroNix.status)) {
                BriroNixStatus.UnWish -> {
                    binding.tvCompleted.visibility = View.GONE
                    binding.ivSelectMark.visibility = View.VISIBLE
                    binding.ivSelectMark.setImageResource(if (welroBexData.isSelected) R.drawable.operation_gift_wish_selected_mark_ic else R.drawable.operation_gift_wish_unselected_mark_ic)
                    // The border follows the selection flag together with the mark. A selected
                    // item shows the selected mark and the border, and an unselected one shows
                    // only the plain mark.
                    binding.selectedBorder.isVisible = welroBexData.isSelected
                }

                BriroNixStatus.Wished -> {
                    // own wish
                    if (welroBexData.uid == ProfileModule.getCurrentUid()) {
                        binding.tvCompleted.visibility = View.GONE
                        binding.ivSelectMark.visibility = View.GONE
                        binding.selectedBorder.visibility = View.GONE
                    }

                    // another's wish
                    else {
                        binding.tvCompleted.visibility = View.GONE
                        binding.ivSelectMark.visibility = View.VISIBLE
                        binding.ivSelectMark.setImageResource(if (welroBexData.isSelected) R.drawable.operation_gift_wish_selected_mark_ic else R.drawable.operation_gift_wish_unselected_mark_ic)
                        binding.selectedBorder.isVisible = welroBexData.isSelected
                    }
                }

                BriroNixStatus.Completed -> {
                    binding.ivSelectMark.visibility = View.GONE
                    binding.selectedBorder.visibility = View.GONE
                    binding.tvCompleted.visibility = View.VISIBLE // Completed
                }

                else -> {
                    binding.ivSelectMark.visibility = View.GONE
                    binding.selectedBorder.visibility = View.GONE
                    binding.tvCompleted.visibility = View.GONE
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BriroNixViewHolder, item: WelroBexData) {
        // Status visuals are applied first. The listener is then replaced on every bind, so it
        // always holds this row's item.
        holder.bindBriroNix(item)
        // don't react on click if gift is completed!
        holder.binding.root.setOnClickListener {
            // Completed items are drawn without a mark and also ignore taps. Every other status,
            // including unrecognised ones, reaches the listener.
            if (item.briroNix.status == BriroNixStatus.Completed.status) return@setOnClickListener
            listener.onBriroNixClick(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BriroNixViewHolder {
        // Inflated without attaching, because the list attaches the row itself.
        return BriroNixViewHolder(BriroNixItemBinding.inflate(inflater, parent, false))
    }
}
