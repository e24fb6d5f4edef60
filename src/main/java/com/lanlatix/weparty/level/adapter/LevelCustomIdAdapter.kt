/*
 * Binds one custom ID cell, inflating its layout per holder and filling it from a CustomIdListItem
 * with a level caption and an image.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.CustomIdListItem
import app.level.binding.LevelCustomIdItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.level.R

class LevelCustomIdAdapter : MultiTypeItemBinder<CustomIdListItem, BindingViewHolder<LevelCustomIdItemBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelCustomIdItemBinding> {
        val binding = LevelCustomIdItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LevelCustomIdItemBinding>,
        item: CustomIdListItem
    ) {
        // The level is turned into a string and passed into the level_level_num resource format,
        // so for level 7 the argument is "7".
        holder.binding.tvLevel.text = ResourceUtil.getString(R.string.level_level_num, item.level.toString())
        holder.binding.ivCustomId.setImageUrl(item.img)
    }
}
