/*
 * Singleton placeholder row that is the same item only as itself.
 */
package app.search2

object SearchEmptyItemData : SearchItemData() {
    override fun isSameItem(other: SearchItemData?): Boolean = other is SearchEmptyItemData
}
