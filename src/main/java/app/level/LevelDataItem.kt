/*
 * Entry holding SectionTitleData; any LevelDataItem is the same slot, and content is unchanged
 * while the titles are equal.
 */
package app.level

class LevelDataItem(val data: SectionTitleData) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is LevelDataItem
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return (newItem as? LevelDataItem)?.run {
            this@LevelDataItem.data.title == this.data.title
        } ?: return false
    }
}
