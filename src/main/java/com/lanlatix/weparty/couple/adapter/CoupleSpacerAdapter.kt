/*
 * Renders a CoupleSpaceInfo as a blank spacer row whose height comes from the item.
 * onCreateViewHolder inflates CoupleSpacerBinding into a plain BindingViewHolder, because the row
 * needs no per-item views beyond its size.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.CoupleSpaceInfo
import binding.CoupleSpacerBinding

class CoupleSpacerAdapter : MultiTypeItemBinder<CoupleSpaceInfo, BindingViewHolder< CoupleSpacerBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<CoupleSpacerBinding> {
        val binding = CoupleSpacerBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CoupleSpacerBinding>, item: CoupleSpaceInfo) {
        // heightSpace is used as a raw pixel height. The values -1 and -2 would act as
        // MATCH_PARENT and WRAP_CONTENT.
        holder.binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            // updateLayoutParams writes the changed params back to the root view, which requests a
            // new layout; an item with heightSpace 24 gives a 24-pixel row.
            height = item.heightSpace
        }
    }
}
