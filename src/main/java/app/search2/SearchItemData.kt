/*
 * Sealed base for search list rows; each subtype defines its own identity.
 */
package app.search2

sealed class SearchItemData {
    abstract fun isSameItem(other: SearchItemData?): Boolean
}
