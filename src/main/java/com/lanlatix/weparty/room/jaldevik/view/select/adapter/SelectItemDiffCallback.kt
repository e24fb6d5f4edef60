package com.lanlatix.weparty.room.jaldevik.view.select.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.module.gift.data.SelectItem

class SelectItemDiffCallback : DiffUtil.ItemCallback<SelectItem>() {

    override fun areItemsTheSame(oldItem: SelectItem, newItem: SelectItem): Boolean {
        // Only uid and micIndex are compared here. Other fields of SelectItem are
        // ignored.
        return oldItem.uid == newItem.uid && oldItem.micIndex == newItem.micIndex
    }

    override fun areContentsTheSame(oldItem: SelectItem, newItem: SelectItem): Boolean {
        return oldItem == newItem
    }
}
