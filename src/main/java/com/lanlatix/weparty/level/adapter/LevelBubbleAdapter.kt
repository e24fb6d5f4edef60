/*
 * Binds one chat bubble reward cell. Each holder wraps a freshly inflated
 * LevelChatBubbleItemBinding, and each bind fills it from a LevelLabelBubbleItem.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.LevelLabelBubbleItem
import app.level.binding.LevelChatBubbleItemBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class LevelBubbleAdapter : MultiTypeItemBinder<LevelLabelBubbleItem, BindingViewHolder<LevelChatBubbleItemBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelChatBubbleItemBinding> {
        val binding = LevelChatBubbleItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LevelChatBubbleItemBinding>,
        item: LevelLabelBubbleItem
    ) {
        // Image and level are both rewritten on every bind, so a recycled holder keeps nothing
        // from its previous item.
        holder.binding.ivBubble.setImageUrl(item.imageUrl)
        holder.binding.tvName.showLevel(item.level)
    }
}
