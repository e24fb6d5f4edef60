/*
 * Item callback for AllaLixDataBase lists where both checks return false, so DiffUtil treats every
 * item of a new list as removed and inserted again.
 */
package com.lanlatix.weparty.operation.allalix.data

import androidx.recyclerview.widget.DiffUtil

class RedEnvelopeDiffCallback : DiffUtil.ItemCallback<AllaLixDataBase>() {
    override fun areItemsTheSame(
        oldItem: AllaLixDataBase,
        newItem: AllaLixDataBase
    ): Boolean = false

    override fun areContentsTheSame(
        oldItem: AllaLixDataBase,
        newItem: AllaLixDataBase
    ): Boolean {
        return false
    }
}
