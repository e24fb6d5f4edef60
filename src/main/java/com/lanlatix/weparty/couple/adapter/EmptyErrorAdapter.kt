/*
 * Binds the placeholder row shown when a list has no results: it sizes the row from the item's
 * optional height and fills the shared empty-error view with the list-empty icon, the search-empty
 * text and a grey title colour. Height is the only item field read.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.LoveHouseErrorEmptyData
import couple.databinding.EmptyErrorBinding
import app.util.resource.ResourceUtil

class EmptyErrorAdapter : MultiTypeItemBinder<LoveHouseErrorEmptyData, EmptyErrorAdapter.EmptyErrorViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): EmptyErrorViewHolder {
        val binding = EmptyErrorBinding.inflate(inflater, parent, false)
        return EmptyErrorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EmptyErrorViewHolder, item: LoveHouseErrorEmptyData) {
        holder.bind(item)
    }

    inner class EmptyErrorViewHolder(binding: EmptyErrorBinding) :
        BindingViewHolder<EmptyErrorBinding>(binding) {

        fun bind(item: LoveHouseErrorEmptyData) {
            val layoutParams = binding.root.layoutParams
            // A null height falls back to -1, which is ViewGroup.LayoutParams.MATCH_PARENT, so the
            // row fills the parent; a given value is used as pixels.
            layoutParams.height = item.height ?: -1
            binding.root.layoutParams = layoutParams
            binding.emptyErrorView.setTitleColor(ResourceUtil.getColorByRes(R.color.color_AAAAAA))
            // The icon and text are fixed here; nothing in the item changes the message.
            binding.emptyErrorView.showEmpty(
                R.drawable.commonui_list_empty_ic,
                R.string.commonui_list_search_empty
            )
        }
    }
}
