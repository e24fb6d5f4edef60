/*
 * Shows ring gift entries: each RingItemData's ringInfo supplies the image URL and the count text,
 * and tapping a row passes that ringInfo to the RingPreviewCallback supplied as l.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.R
import app.couple.callback.RingPreviewCallback
import com.lanlatix.weparty.couple.data.RingItemData
import couple.databinding.LoveHouseRingItemBinding

class RingGiftAdapter(private val l: RingPreviewCallback): MultiTypeItemBinder<RingItemData, RingGiftAdapter.RingHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RingHolder {
        return RingHolder(LoveHouseRingItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RingHolder, item: RingItemData) {
        holder.bindRing(item)
    }

    inner class RingHolder(binding: LoveHouseRingItemBinding) : BindingViewHolder<LoveHouseRingItemBinding>(binding) {
        fun bindRing(coupleRingData: RingItemData) {
            binding.ivRing.setImageUrl(coupleRingData.ringInfo.img)
            // The count is inserted as the format argument of the couple_love_gift_nums string
            // resource.
            binding.tvRing.text = ResourceUtil.getString(R.string.couple_love_gift_nums, coupleRingData.ringInfo.num)
            // The listener is replaced on every bind, so a reused row always previews the ring it
            // currently shows.
            binding.root.setOnClickListener {
                l.onClickRingPreview(coupleRingData.ringInfo)
            }
        }
    }

    companion object
}
