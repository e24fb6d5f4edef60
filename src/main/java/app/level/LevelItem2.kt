/*
 * Level entry: identity matches any LevelItem2, and contents compare only the label, ignoring
 * levelId.
 */
package app.level

class LevelItem2(
    val levelId: Int,
    val label: String?,
) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is LevelItem2

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val other = newItem as? LevelItem2 ?: return false
        return label == other.label
    }
}
