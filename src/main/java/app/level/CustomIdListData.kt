package app.level

class CustomIdListData(val customIdList: List<CustomIdListItem>) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is CustomIdListData
    }

    /**
     * Only list sizes are compared, so edits that keep the count count as unchanged content.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val curItem = newItem as? CustomIdListData ?: return false
        return this.customIdList.size == curItem.customIdList.size
    }
}
