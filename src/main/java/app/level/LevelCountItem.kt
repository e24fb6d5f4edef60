/*
 * Diffable row carrying one count, identified by type and changed when the count differs, such as
 * 3 then 4.
 */
package app.level

class LevelCountItem(
    val count: Int = 0
) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is LevelCountItem
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val curItem = newItem as? LevelCountItem ?: return false
        return this.count == curItem.count
    }
}
