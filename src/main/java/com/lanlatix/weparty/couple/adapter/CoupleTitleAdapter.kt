/*
 * Binds NoMoreItemData items to the LoveHouseNoMore layout. onCreateViewHolder inflates a
 * TitleHolder, and onBindViewHolder calls bindTitle, whose only write is the item's text into
 * tvText.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.NoMoreItemData
import couple.databinding.LoveHouseNoMoreBinding

class CoupleTitleAdapter : MultiTypeItemBinder<NoMoreItemData, CoupleTitleAdapter.TitleHolder>() {
    inner class TitleHolder(binding: LoveHouseNoMoreBinding) : BindingViewHolder<LoveHouseNoMoreBinding>(binding) {
        fun bindTitle(coupleTitleData: NoMoreItemData) {
            binding.tvText.text = coupleTitleData.text
        }
    }

    /**
     * The row is inflated without being attached to parent; the list adds it when the holder is
     * placed.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleHolder {
        return TitleHolder(LoveHouseNoMoreBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: TitleHolder, item: NoMoreItemData) {
        holder.bindTitle(item)
    }
}
