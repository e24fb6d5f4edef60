/*
 * Binds each TitleItemData to a LoveHouseTitleItem row: the holder always writes the title into
 * startTitle and shows startDesc and endTitle only when secTitle and rightText hold text.
 * onCreateViewHolder inflates the layout, and onBindViewHolder hands each item to the holder's
 * bindDesc.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.TitleItemData
import couple.databinding.LoveHouseTitleItemBinding

class CoupleDescAdapter : MultiTypeItemBinder<TitleItemData, CoupleDescAdapter.DescHolder>() {
    inner class DescHolder(binding: LoveHouseTitleItemBinding) : BindingViewHolder<LoveHouseTitleItemBinding>(binding) {
        fun bindDesc(coupleTitleData: TitleItemData) {
            binding.startTitle.text = coupleTitleData.title
            // Only a non-null, non-empty secTitle makes startDesc visible and fills it; otherwise
            // it is hidden.
            if (!coupleTitleData.secTitle.isNullOrEmpty()) {
                binding.startDesc.setVisible()
                binding.startDesc.text = coupleTitleData.secTitle
            } else {
                // Hiding the view in this branch matters because holders are reused; without it a
                // row could keep showing the previous item's description.
                binding.startDesc.setGone()
            }
            // Same rule for rightText and endTitle: only a non-empty value shows it and sets its
            // text.
            if (!coupleTitleData.rightText.isNullOrEmpty()) {
                binding.endTitle.setVisible()
                binding.endTitle.text = coupleTitleData.rightText
            } else {
                binding.endTitle.setGone()
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DescHolder {
        // attachToRoot is false, so parent only supplies the layout params; the list attaches the
        // view itself.
        return DescHolder(LoveHouseTitleItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: DescHolder, item: TitleItemData) {
        holder.bindDesc(item)
    }

}
