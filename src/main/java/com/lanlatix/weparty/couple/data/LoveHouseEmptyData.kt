/*
 * Empty-state row with optional text. It implements DiffItem, not DiffItemCallback, and its
 * content matches only when the texts are equal, including when both are null.
 */
package com.lanlatix.weparty.couple.data

data class LoveHouseEmptyData(val text: String? = null): DiffItem {

    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is LoveHouseEmptyData

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val data = newItem as? LoveHouseEmptyData ?: return false
        return this.text == data.text
    }
}
