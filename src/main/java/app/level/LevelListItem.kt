/*
 * Wraps a level list; every LevelListItem pair matches in identity and content, whatever the lists
 * hold.
 */
package app.level

class LevelListItem(val levelList: List<Int>) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is LevelListItem
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean = newItem is LevelListItem
}
