/*
 * Grid entry type whose isSameItem tells the differ when two entries are the same item.
 */
package com.lanlatix.weparty.skin

interface SkinListItem {

    fun isSameItem(newItem: SkinListItem): Boolean
}
