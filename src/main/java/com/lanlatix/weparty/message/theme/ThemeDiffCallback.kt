/*
 * Lets DiffUtil compare theme grid entries by handing both the identity check and the content
 * check to the old item's own DiffItem methods, so each item type decides its own equality.
 */
package com.lanlatix.weparty.message.theme

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.message.datasource.DiffItem

internal class ThemeDiffCallback : DiffUtil.ItemCallback<DiffItem>() {

    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }
}
