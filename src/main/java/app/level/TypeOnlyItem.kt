/*
 * Compares by class alone, so kind never affects either check.
 */
package app.level

class TypeOnlyItem(val kind: Int) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is TypeOnlyItem
    override fun areContentsTheSame(newItem: DiffItem): Boolean = newItem is TypeOnlyItem
}
