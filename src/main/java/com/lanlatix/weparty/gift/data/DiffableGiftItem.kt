/*
 * Sealed base for gift list entries, each deciding whether a newer entry shows the same content.
 */
package com.lanlatix.weparty.gift.data

sealed class DiffableGiftItem {
    abstract fun isContentSame(newItem: DiffableGiftItem): Boolean
}
