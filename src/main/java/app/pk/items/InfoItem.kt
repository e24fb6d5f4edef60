/*
 * Sealed base for info items, letting each subclass define list identity.
 */
package app.pk.items

sealed class InfoItem {

    abstract fun isSameItem(newItem: InfoItem): Boolean
}
