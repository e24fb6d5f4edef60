/*
 * Wraps the CustomIdListItem list as one diffable row, identified by type alone.
 */
package app.level

class CustomIdListData(val customIdList: List<CustomIdListItem>) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is CustomIdListData
    }

    /**
     * The id lists are compared element by element.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val curItem = newItem as? CustomIdListData ?: return false
        // List equality calls CustomIdListItem.equals, so a flipped received flag on any entry
        // marks the row changed.
        return this.customIdList == curItem.customIdList
    }
}
