/*
 * Sealed base for rank list entries that can compare themselves with another entry.
 */
package app.eldevia.rank

sealed class DiffableItem {
    abstract fun isSameItem(other: DiffableItem): Boolean
}
