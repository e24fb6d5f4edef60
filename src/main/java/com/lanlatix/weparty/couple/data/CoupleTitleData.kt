/*
 * Section header row with a title and an optional rules link. Every header counts as the same
 * item, and its content changes when either field differs.
 */
package com.lanlatix.weparty.couple.data

data class CoupleTitleData(
    val title: String,
    val rulesUrl: String? = null
): DiffItemCallback {

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean {
        val data = newItem as? CoupleTitleData ?: return false
        return title == data.title && rulesUrl == data.rulesUrl
    }

    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean = newItem is CoupleTitleData
}
