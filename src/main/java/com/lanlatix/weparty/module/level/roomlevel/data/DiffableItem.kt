/*
 * List items report identity (default: plain equality) and content sameness separately.
 */
package com.lanlatix.weparty.module.level.roomlevel.data

interface DiffableItem {
    fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return this == newItem
    }

    fun areContentsTheSame(newItem: DiffableItem): Boolean
}
