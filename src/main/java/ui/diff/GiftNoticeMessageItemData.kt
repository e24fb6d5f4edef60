/*
 * Diff entry wrapping one message: entries match when isEquivalentMessage says so, and any two
 * such entries count as having the same content.
 */
package ui.diff

import app.message.model.CommonMessageData
import app.message.model.isEquivalentMessage

data class GiftNoticeMessageItemData(val message: CommonMessageData) : DiffItem {
    override fun isSameItem(newItem: DiffItem): Boolean {
        // Any other DiffItem type makes this false.
        return (message ?: return false).isEquivalentMessage(
            (newItem as? GiftNoticeMessageItemData)?.message ?: return false
        )
    }

    override fun isContentSame(newItem: DiffItem): Boolean {
        return newItem is GiftNoticeMessageItemData
    }
}
