/*
 * Makes a blank cell whose height is set on each bind from SpaceInfo.height.
 */
package com.lanlatix.weparty.imageselect.view

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.CoupleSpacerBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.imageselect.model.SpaceInfo

class SpaceItemViewBinder : MultiTypeItemBinder<SpaceInfo, BindingViewHolder<CoupleSpacerBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<CoupleSpacerBinding> {
        return BindingViewHolder(CoupleSpacerBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CoupleSpacerBinding>, item: SpaceInfo) {
        holder.binding.root.layoutParams.apply {
            // layoutParams.height is in pixels, so an item height of 48 gives a 48-pixel spacer,
            // and the width stays as inflated.
            height = item.height
            // Assigning the params back through the setter makes the view request a new layout,
            // which changing the field alone does not do.
            holder.binding.root.layoutParams = this
        }

    }
}
