/*
 * Renders the placeholder row of the couple showcase list when there is nothing to show. The
 * binder inflates one CpGiveEmptyItemBinding per holder. On each bind, the holder picks one of
 * three string resources based on the item's CoupleShowcaseEmptyType and writes it into the single
 * text view.
 */
package com.lanlatix.weparty.couple.showcase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleShowcaseEmptyData
import com.lanlatix.weparty.couple.data.CoupleShowcaseEmptyType
import couple.databinding.CpGiveEmptyItemBinding

/**
 * A multi-type adapter uses this binder for CoupleShowcaseEmptyData items. It holds no fields of
 * its own, so its output depends only on the item passed in.
 */
class CoupleShowcaseEmptyViewBinder: MultiTypeItemBinder<CoupleShowcaseEmptyData, CoupleShowcaseEmptyViewBinder.EmptyViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder {
        return EmptyViewHolder(CpGiveEmptyItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: EmptyViewHolder, item: CoupleShowcaseEmptyData) {
        holder.bindItem(item)
    }

    inner class EmptyViewHolder(vb: CpGiveEmptyItemBinding): BindingViewHolder<CpGiveEmptyItemBinding>(vb) {
        fun bindItem(item: CoupleShowcaseEmptyData) {
            // Each enum constant maps to exactly one string resource, and all three write to the
            // same tvContent view. The layout is therefore identical across types and only the
            // message differs.
            when (item.type) {
                CoupleShowcaseEmptyType.Self -> {
                    binding.tvContent.text = ResourceUtil.getString(R.string.couple_showcase_empty_self)
                }
                CoupleShowcaseEmptyType.LookCouple -> {
                    binding.tvContent.text = ResourceUtil.getString(R.string.couple_showcase_empty_couple)
                }
                CoupleShowcaseEmptyType.LookOther -> {
                    binding.tvContent.text = ResourceUtil.getString(R.string.couple_showcase_empty_other)
                }
            }
        }
    }
}
