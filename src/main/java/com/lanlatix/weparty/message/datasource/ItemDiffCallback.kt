/*
 * DiffItem that reports every pair as the same item and compares content through equals.
 */
package com.lanlatix.weparty.message.datasource

internal class ItemDiffCallback : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean = true
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return DiffItem.DiffItemHelper.areContentsTheSame(this, newItem)
    }
}
