/*
 * Adapts StyleDiffCallback items to DiffUtil by passing both checks to the old item's own methods,
 * so each item type decides how it is compared.
 */
package com.lanlatix.weparty.couple.data

import androidx.recyclerview.widget.DiffUtil

class CoupleRankItemDiffCallback : DiffUtil.ItemCallback<StyleDiffCallback>() {
    override fun areItemsTheSame(oldItem: StyleDiffCallback, newItem: StyleDiffCallback): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(
        oldItem: StyleDiffCallback,
        newItem: StyleDiffCallback
    ): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

}
