package app.room.notify

/**
 * Item that can be compared with a newer version of itself when diffing a list.
 */
interface ListDiffItem {
    /**
     * Unlike DiffableItem, both checks have no default and must be implemented.
     */
    fun areItemsTheSame(newItem: ListDiffItem): Boolean
    fun areContentsTheSame(newItem: ListDiffItem): Boolean
}
