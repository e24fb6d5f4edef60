/*
 * Singleton DiffItem that matches any other item in both identity and content.
 */
package app.level

object AlwaysSameItem : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return true
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean = true
}
