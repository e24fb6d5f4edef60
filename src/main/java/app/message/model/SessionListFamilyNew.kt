/*
 * Session-list row carrying a family count, diffed by that count alone.
 */
package app.message.model

data class SessionListFamilyNew(
    val count: Int
) : DiffableItem() {
    /**
     * Identity and content both compare count, so 3 versus 4 reports different items, never a
     * changed one.
     */
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        val item = newItem as? SessionListFamilyNew ?: return false
        return count == item.count
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        val item = newItem as? SessionListFamilyNew ?: return false
        return count == item.count
    }
}
