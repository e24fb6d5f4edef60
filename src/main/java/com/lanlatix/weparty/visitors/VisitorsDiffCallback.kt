/*
 * Lets DiffUtil compare visitor list entries by handing both checks to comparison methods that
 * DiffItem itself provides.
 */
package com.lanlatix.weparty.visitors

import androidx.recyclerview.widget.DiffUtil
import app.binding.placeholder.DiffItem

class VisitorsDiffCallback : DiffUtil.ItemCallback<DiffItem>() {
    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return oldItem.isContentTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return oldItem.isItemTheSame(newItem)
    }
}
