/*
 * Tab item whose diff identity is tabRank alone; content equality falls back to ItemDiffCallback's
 * default.
 */
package ralralia

import diff.ItemDiffCallback

data class RalraLiaAwardTabData(
    val tabRank: Int,
    var selected: Boolean,
) : ItemDiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is RalraLiaAwardTabData && tabRank == newItem.tabRank
    }

    override fun areContentsTheSame(other: Any): Boolean = super.areContentsTheSame(other)
}
