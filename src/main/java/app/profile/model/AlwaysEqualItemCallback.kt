/*
 * Singleton DiffableItem that reports every compared item as the same item with unchanged
 * contents.
 */
package app.profile.model

object AlwaysEqualItemCallback : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return true
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return true
    }
}
