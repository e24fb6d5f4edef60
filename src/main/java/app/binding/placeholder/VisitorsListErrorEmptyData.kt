/*
 * List entry wrapping an emptyType; any two such entries count as the same item, so a changed
 * emptyType is seen only as a content change.
 */
package app.binding.placeholder

import com.lanlatix.weparty.visitors.data.VisitorsListErrorEmptyType

data class VisitorsListErrorEmptyData(
    val emptyType: VisitorsListErrorEmptyType,
) : DiffItem {
    override fun isItemTheSame(newItem: DiffItem): Boolean {
        return newItem is VisitorsListErrorEmptyData
    }

    override fun isContentTheSame(newItem: DiffItem): Boolean {
        if (newItem !is VisitorsListErrorEmptyData) return false
        return emptyType == newItem.emptyType
    }
}
