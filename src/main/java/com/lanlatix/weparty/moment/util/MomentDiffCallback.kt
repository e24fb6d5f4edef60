package com.lanlatix.weparty.moment.util

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.moment2.DiffItem

/**
 * Diffs the moment lists' rows by what each row says of itself (DiffItem): the same item, and
 * the same contents.
 */
class MomentDiffCallback : DiffUtil.ItemCallback<DiffItem>() {
    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean = oldItem.areItemsTheSame(newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean = oldItem.areContentsTheSame(newItem)
}
