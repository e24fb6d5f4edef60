/*
 * Contract for list items that can be compared by identity and by content; the shared helper
 * decides content equality through equals.
 */
package com.lanlatix.weparty.message.datasource

interface DiffItem {
    object DiffItemHelper {
        fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
            return oldItem == newItem
        }
    }

    fun areItemsTheSame(newItem: DiffItem): Boolean
    fun areContentsTheSame(newItem: DiffItem): Boolean
}
