/*
 * Provides the placeholder row for an empty medal list. The holder only inflates its layout and
 * binds nothing, and its companion factory lets an adapter built on BaseViewHolder create this
 * holder and match it by view type.
 */
package com.lanlatix.weparty.medal.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.weparty.medal.R
import medal.databinding.MedalListIsEmptyBinding
import medal.item.EmptyMedalListItem

class EmptyMedalListViewBinder(
    binding: MedalListIsEmptyBinding
) : BaseViewHolder<EmptyMedalListItem, MedalListIsEmptyBinding>(binding) {
    /**
     * Both arguments are ignored, so the inflated layout is shown as is.
     */
    override fun onBind(data: EmptyMedalListItem, position: Int) {

    }

    companion object {
        val factory = object : BaseViewHolder.HolderProxy {
            override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<*, *> {
                return EmptyMedalListViewBinder(MedalListIsEmptyBinding.inflate(inflater, parent, false))
            }

            override fun getViewType(): Int {
                // The layout resource id serves as the view type.
                return R.layout.layout_medal_list_is_empty
            }
        }
    }
}
