/*
 * Placeholder row for an empty or error state. Two such rows are the same item when their
 * emptyType values match. toString prints the row under its own label.
 */
package app.backpack.item

import com.lanlatix.weparty.backpack.data.BackpackListErrorEmptyType

data class BackpackEmptyItem constructor(
    val emptyType: BackpackListErrorEmptyType
) : BackpackItem() {
    override fun isSameItem(newItem: BackpackItem): Boolean {
        return if (newItem is BackpackEmptyItem) {
            emptyType == newItem.emptyType
        } else {
            false
        }
    }

    override fun toString(): String {
        return "BackPackListErrorEmptyData(emptyType=$emptyType)"
    }
}
