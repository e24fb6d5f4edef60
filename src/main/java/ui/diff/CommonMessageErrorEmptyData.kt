/*
 * Diff entry for an error or empty state: two entries are the same item when their type matches,
 * and content uses data-class equality.
 */
package ui.diff

import com.lanlatix.weparty.module.message.data.SessionListErrorEmptyType

data class CommonMessageErrorEmptyData(val type: SessionListErrorEmptyType) : DiffItem {
    override fun isSameItem(newItem: DiffItem): Boolean {
        return type == (newItem as? CommonMessageErrorEmptyData)?.type
    }

    override fun isContentSame(newItem: DiffItem): Boolean {
        return this == newItem
    }
}
