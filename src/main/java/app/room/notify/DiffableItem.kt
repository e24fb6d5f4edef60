package app.room.notify

/**
 * Item that can be compared with a newer version of itself when diffing a list.
 */
interface DiffableItem {
    /**
     * By default, items and contents compare with equals and no change payload is given.
     */
    fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return this == newItem
    }

    fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return this == newItem
    }

    fun getChangePayload(newItem: DiffableItem): Any? {
        return null
    }
}
