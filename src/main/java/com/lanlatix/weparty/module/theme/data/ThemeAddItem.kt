package com.lanlatix.weparty.module.theme.data

/**
 * The "add theme" entry at the head of the room theme list; every such entry is the same item.
 */
class ThemeAddItem : ThemeDiffItem {
    override fun areItemsTheSame(newItem: ThemeDiffItem): Boolean = newItem is ThemeAddItem

    override fun areContentsTheSame(newItem: ThemeDiffItem): Boolean = newItem is ThemeAddItem
}
