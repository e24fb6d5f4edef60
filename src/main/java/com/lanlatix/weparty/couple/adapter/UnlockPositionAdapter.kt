/*
 * Binds a placeholder row for an EmptyItem, which carries no data of its own. The layout is
 * inflated as is, and a tap on it calls onUnlockFriendPositionClick on the shared
 * ProfileActionCallback.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.EmptyItem
import app.couple.callback.ProfileActionCallback
import couple.databinding.UnlockFriendItemBinding

class UnlockPositionAdapter(private val listener: ProfileActionCallback) : MultiTypeItemBinder<EmptyItem, UnlockPositionAdapter.UnlockPositionViewHolder>() {
    inner class UnlockPositionViewHolder(binding: UnlockFriendItemBinding) : BindingViewHolder<UnlockFriendItemBinding>(binding)

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): UnlockPositionViewHolder {
        val binding = UnlockFriendItemBinding.inflate(inflater, parent, false)
        return UnlockPositionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UnlockPositionViewHolder, item: EmptyItem) {
        // The click listener is set on every bind and ignores the item, so every such row fires
        // the same callback.
        holder.binding.root.setOnClickListener {
            listener.onUnlockFriendPositionClick()
        }
    }
}
