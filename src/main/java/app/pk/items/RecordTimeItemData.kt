/*
 * List item for a recorded time; items match when both hold equal time values.
 */
package app.pk.items

data class RecordTimeItemData(val time: Long) : ListItem() {

    override fun isSameItem(newItem: ListItem): Boolean {
        if (newItem !is RecordTimeItemData) return false
        return time == newItem.time
    }
}
