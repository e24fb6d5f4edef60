/*
 * Binds one ring entry of a multi-type list. The holder is inflated from RingListItemBinding, and
 * each bind fills the image, coin price, selection overlay and owned badge from item.ringsInfo.
 * Clicks are wired to the RingInfoListener passed into the binder.
 */
package com.lanlatix.weparty.couple.ringlist.adapter

import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import couple.databinding.RingListItemBinding
import app.couple.ring2.RingInfoListener
import app.couple.ring.RingListItemData

internal class RingItemViewBinder(private val listener: RingInfoListener) :
    MultiTypeItemBinder<RingListItemData, RingItemViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: RingListItemData) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = RingListItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: RingListItemBinding) :
        BindingViewHolder<RingListItemBinding>(binding) {

        /**
         * Click handlers are set again on every bind because a recycled holder would otherwise
         * keep the previous item's ringsInfo. The preview image reports onRingAdded, and a tap
         * anywhere else on the row reports onRingRemoved.
         */
        fun update(item: RingListItemData) {
            binding.ivRing.setImageUrl(item.ringsInfo.resUrl)
            binding.tvRing.text = item.ringsInfo.goldCoins.toString()
            ViewClickUtil.clickDebounce(binding.ivRingPreview) {
                listener.onRingAdded(item.ringsInfo)
            }
            ViewClickUtil.clickDebounce(binding.root) {
                listener.onRingRemoved(item.ringsInfo)
            }
            if (item.selected) {
                binding.goodsUsingGroup.setVisible()
                // Only a selected item wires goodsUsingIv, which sends the same onRingAdded
                // callback as the preview image.
                binding.goodsUsingIv.setOnClickListener { listener.onRingAdded(item.ringsInfo) }
            } else {
                binding.goodsUsingGroup.setGone()
            }
            // inUserPackage is nullable, so null counts as not owned.
            binding.ivOwned.visibility = if (item.ringsInfo.inUserPackage == true) View.VISIBLE else View.GONE
        }

    }
}
