/*
 * Gives LevelTextItem rows a fixed inflated layout: the holder is built once and binding sets
 * nothing, so every such row looks the same whatever the item holds.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.LevelTextItem
import app.level.binding.LevelRoomDecorationBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class LevelPlaceholderAdapter : MultiTypeItemBinder<LevelTextItem, BindingViewHolder<LevelRoomDecorationBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LevelRoomDecorationBinding> {
        return BindingViewHolder(LevelRoomDecorationBinding.inflate(inflater, parent, false))
    }

    /**
     * The item is never read, so a recycled holder needs no reset here.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<LevelRoomDecorationBinding>, item: LevelTextItem) {

    }

}
