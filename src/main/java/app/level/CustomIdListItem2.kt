package app.level

class CustomIdListItem2(
    val customIds: List<CustomIdListItem>
) : DiffItem {
    // Only the number of entries is compared, not the entries themselves
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return newItem is CustomIdListItem2 && customIds.size == newItem.customIds.size
    }

    /**
     * Any other CustomIdListItem2 counts as the same item, whatever ids it holds.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is CustomIdListItem2
    }
}
