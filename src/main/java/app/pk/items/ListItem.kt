/*
 * Sealed base for list items, letting each subclass define list identity.
 */
package app.pk.items

sealed class ListItem {

    abstract fun isSameItem(newItem: ListItem): Boolean
}
