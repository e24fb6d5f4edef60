package app.message.model

import com.lanlatix.weparty.module.message.data.CommonMessageType

/**
 * Session list row of one kind of common message, with its unread count.
 */
data class CommonMessageItem(
    val messageType: CommonMessageType,
    val count: Int
) : DiffableItem() {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is CommonMessageItem && messageType == newItem.messageType
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean = this == newItem
}
