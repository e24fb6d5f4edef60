package leveldata

import app.level.DiffItem

/**
 * A row of the level page for a level reward of a kind the page has no row of its own for: the
 * level that unlocks it and the reward's name.
 */
class LevelMiscItem(val level: Int, val name: String) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is LevelMiscItem && level == newItem.level
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return newItem is LevelMiscItem && name == newItem.name
    }
}
