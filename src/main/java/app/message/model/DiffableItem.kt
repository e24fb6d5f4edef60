package app.message.model

/**
 * A row of the session list; each kind of row says when it is the same row and when it changed.
 */
abstract class DiffableItem {
    abstract fun areItemsTheSame(newItem: DiffableItem): Boolean

    abstract fun areContentsTheSame(newItem: DiffableItem): Boolean
}
