/*
 * Section title row with a required title and optional secondary and right-side texts.
 */
package com.lanlatix.weparty.couple.data

data class TitleItemData(
    val title: String,
    val secTitle: String?,
    val rightText: String?
) : DiffItem {

    /**
     * Type alone decides identity, so all title rows pair with one another; differing texts only
     * mark changed content.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is TitleItemData

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val item = newItem as? TitleItemData ?: return false
        return (item.title == title) &&
            (item.secTitle == secTitle) &&
            (item.rightText == rightText)
    }

    override fun toString(): String {
        return "LoveHouseTitleData(title=$title, secTitle=$secTitle, rightText=$rightText)"
    }
}
