/*
 * Binds medal selection states into rows of a multi-type list. Each bind sets the row width to the
 * shared itemSize. A selected row then hides its overlay and is scaled up, while an unselected row
 * shows the overlay and returns to normal scale. Clicks pass the holder's position and the item to
 * the Listener, which is left to change selection and trigger a rebind.
 */
package com.lanlatix.weparty.medal.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.medal.R
import medal.databinding.MedalTypeDetailItemBinding
import medal.item.MedalSelectionState
import activity.setGone
import activity.setVisible

class MedalListViewBinder(
    private val listener: Listener
) : MultiTypeItemBinder<MedalSelectionState, BindingViewHolder<MedalTypeDetailItemBinding>>() {

    companion object {
        /**
         * Row width in pixels, converted from 80dp. It is a mutable field, so a new value applies
         * from the next bind.
         */
        @JvmField
        var itemSize = DensityUtil.dp(80f)
    }

    private fun updateSelection(holder: BindingViewHolder<MedalTypeDetailItemBinding>, item: MedalSelectionState) {
        if (item.selected) {
            holder.binding.vMantle.setGone()
            val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = itemSize
            holder.binding.root.layoutParams = layoutParams
            // equipped acts as a one-shot flag: the bind that sees it animates the scale to 1.375
            // over 300 ms and clears it, so a later rebind of the same item jumps straight to
            // 1.375 without replaying the animation.
            if (item.equipped) {
                holder.binding.root.animate().scaleY(1.375f).scaleX(1.375f).setDuration(300).start()
                item.equipped = false
            } else {
                holder.binding.root.scaleX = 1.375f
                holder.binding.root.scaleY = 1.375f
            }

            holder.binding.ivBg.setImageResource(R.drawable.bg_medal_detail_selected)
        } else {
            holder.binding.vMantle.setVisible()
            // Any running scale animation is cancelled first; a recycled holder could still be
            // animating toward 1.375 and would overwrite the reset to 1.
            holder.binding.root.animate().cancel()
            holder.binding.root.scaleX = 1f
            holder.binding.root.scaleY = 1f
            val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = itemSize
            holder.binding.root.layoutParams = layoutParams
            holder.binding.ivBg.setImageResource(R.drawable.bg_medal_detail_unselected)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<MedalTypeDetailItemBinding>,
        item: MedalSelectionState
    ) {
        updateSelection(holder, item)
        holder.binding.ivMedal.setMedal(item.data.url, item.data.level, item.data.userSubLevel)
        holder.binding.tvMedalLevelDesc.text = item.data.levelStr
        holder.binding.root.setOnClickListener {
            // layoutPosition is read when the click happens, not when binding, so the reported
            // position reflects any moves since this bind.
            listener.onItemSelected(holder.layoutPosition, item)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MedalTypeDetailItemBinding> {
        val binding = MedalTypeDetailItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    interface Listener {
        fun onItemSelected(position: Int, item: MedalSelectionState)
    }
}
