/*
 * Gives header items a diff callback whose areItemsTheSame always returns false.
 */
package com.lanlatix.weparty.module.gift.header

import diff.ItemDiffCallback

interface HeaderDiffItem : ItemDiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean = false
}
