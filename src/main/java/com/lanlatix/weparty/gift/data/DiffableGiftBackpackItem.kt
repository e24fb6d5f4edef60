/*
 * Sealed base for backpack list entries, each deciding whether a newer entry shows the same
 * content.
 */
package com.lanlatix.weparty.gift.data

sealed class DiffableGiftBackpackItem {
    abstract fun isContentSame(newItem: DiffableGiftBackpackItem): Boolean
}
