/*
 * Sealed base for backpack rows; each subclass defines isSameItem.
 */
package app.backpack.item

sealed class BackpackItem {

    abstract fun isSameItem(newItem: BackpackItem): Boolean

}
