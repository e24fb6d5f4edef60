/*
 * Entry with a level and a nullable text; any LevelTextItem is the same slot, and content matches
 * when the texts are equal, two nulls included, with level ignored.
 */
package app.level

class LevelTextItem(val level: Int, private val text: String?) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is LevelTextItem
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return (newItem as? LevelTextItem)?.run {
            this@LevelTextItem.text == this.text
        } ?: return false
    }
}
