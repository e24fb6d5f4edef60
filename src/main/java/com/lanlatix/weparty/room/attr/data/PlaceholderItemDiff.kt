package com.lanlatix.weparty.room.attr.data

import app.room.notify.DiffableItem

/**
 * Singleton diff item whose contents match only itself, as the single PlaceholderItemDiff
 * instance.
 */
object PlaceholderItemDiff: DiffableItem {
    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return newItem is PlaceholderItemDiff
    }
}
