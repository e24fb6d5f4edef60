/*
 * Singleton item that reports itself identical to every item.
 */
package app.level

object AlwaysSameItem2 : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean = true
    override fun areContentsTheSame(newItem: DiffItem): Boolean = true
}
