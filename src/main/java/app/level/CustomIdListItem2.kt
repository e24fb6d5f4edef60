/*
 * Wraps CustomIdListItem entries as one DiffItem, identified by its type and compared by its list.
 */
package app.level

class CustomIdListItem2(
    val customIds: List<CustomIdListItem>
) : DiffItem {
    // The entries are compared element by element
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return newItem is CustomIdListItem2 && customIds == newItem.customIds
    }

    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        // Any two instances match, whatever their entries.
        return newItem is CustomIdListItem2
    }
}
