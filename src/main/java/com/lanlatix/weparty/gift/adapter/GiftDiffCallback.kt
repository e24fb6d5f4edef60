/*
 * Tells DiffUtil how to compare two gift list entries: whether they are the same entry comes from
 * isContentSame on the old item, and whether anything changed comes from equals.
 */
package com.lanlatix.weparty.gift.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.gift.data.DiffableGiftItem

/**
 * 专门用于礼物 RecyclerView 的 DiffCallback
 */
class GiftDiffCallback : DiffUtil.ItemCallback<DiffableGiftItem>() {

    override fun areItemsTheSame(oldItem: DiffableGiftItem, newItem: DiffableGiftItem): Boolean {
        return oldItem.isContentSame(newItem)
    }

    override fun areContentsTheSame(oldItem: DiffableGiftItem, newItem: DiffableGiftItem): Boolean {
        return oldItem == newItem
    }
}
