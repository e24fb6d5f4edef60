/*
 * Entry with an integer level that defaults to 0; any two LevelItems are the same slot, and
 * content differs only when the levels differ.
 */
package app.level

class LevelItem(val level: Int = 0) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is LevelItem
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return (newItem as? LevelItem)?.run {
            this@LevelItem.level == this.level
        } ?: return false
    }
}
