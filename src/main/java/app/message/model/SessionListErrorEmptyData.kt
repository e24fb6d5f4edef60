/*
 * Session-list row for an error or empty state, identified by its type.
 */
package app.message.model

import com.lanlatix.weparty.module.message.data.SessionListErrorEmptyType

data class SessionListErrorEmptyData(
    val type: SessionListErrorEmptyType
) : DiffableItem() {
    /**
     * Only another row of this class with an equal type counts as the same item.
     */
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        val item = newItem as? SessionListErrorEmptyData ?: return false
        return type == item.type
    }

    /**
     * Data-class equality, which here compares only type.
     */
    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return this == newItem
    }
}
