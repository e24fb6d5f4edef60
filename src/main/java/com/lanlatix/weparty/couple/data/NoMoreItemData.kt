/*
 * End-of-list row with optional text; any two such rows are one item, and a text change, including
 * to or from null, marks new content.
 */
package com.lanlatix.weparty.couple.data

data class NoMoreItemData(val text: String? = null) :
    DiffItem {

    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is NoMoreItemData

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val item = newItem as? NoMoreItemData ?: return false
        return item.text == text
    }

    override fun toString(): String {
        return "LoveHouseNoMoreData(text=$text)"
    }
}
