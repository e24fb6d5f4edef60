/*
 * Renders an empty spacer row whose height comes from each item, giving gaps of per-item size
 * inside the profile list.
 */
package com.lanlatix.weparty.profile.userprofile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.CoupleSpacerBinding
import app.profile.model.ProfileSpaceInfo
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class ProfileSpaceBinder: MultiTypeItemBinder<ProfileSpaceInfo, BindingViewHolder<CoupleSpacerBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CoupleSpacerBinding> {
        return BindingViewHolder(CoupleSpacerBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<CoupleSpacerBinding>,
        item: ProfileSpaceInfo
    ) {
        // The params object is assigned back rather than only mutated, because the layoutParams
        // setter requests a new layout. For example, height 40 gives a 40 px tall row.
        val layoutParams = holder.binding.root.layoutParams
        layoutParams.height = item.height
        holder.binding.root.layoutParams = layoutParams
    }
}
