/*
 * Diffable row carrying one index, identified by type and changed when the index differs, such as
 * 0 then 1.
 */
package app.level

class LevelIndexItem(
    val index: Int = 0
) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is LevelIndexItem
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val curItem = newItem as? LevelIndexItem ?: return false
        return this.index == curItem.index
    }
}
