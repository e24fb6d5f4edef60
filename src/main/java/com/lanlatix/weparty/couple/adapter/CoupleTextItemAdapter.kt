/*
 * Renders LoveHouseEmptyData items with the LoveHouseEmpty layout: onCreateViewHolder inflates a
 * CoupleTextHolder, and onBindViewHolder passes each item to bindText, which copies the item's
 * text into tvText.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.LoveHouseEmptyData
import couple.databinding.LoveHouseEmptyBinding

class CoupleTextItemAdapter : MultiTypeItemBinder<LoveHouseEmptyData, CoupleTextItemAdapter.CoupleTextHolder>() {
    inner class CoupleTextHolder(binding: LoveHouseEmptyBinding) : BindingViewHolder<LoveHouseEmptyBinding>(binding) {
        fun bindText(coupleTextData: LoveHouseEmptyData) {
            // The text is set on every bind with no visibility change, so a reused holder always
            // shows the current item's text.
            binding.tvText.text = coupleTextData.text
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CoupleTextItemAdapter.CoupleTextHolder {
        return CoupleTextHolder(LoveHouseEmptyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: CoupleTextItemAdapter.CoupleTextHolder, item: LoveHouseEmptyData) {
        holder.bindText(item)
    }
}
