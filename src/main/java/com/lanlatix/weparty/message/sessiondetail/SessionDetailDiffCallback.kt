/*
 * Lets the list differ match messages by isSameItem and detect changed content by equals, so a
 * changed message is rebound in place instead of removed and reinserted.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.recyclerview.widget.DiffUtil
import app.message.model.MessageItem

internal class SessionDetailDiffCallback : DiffUtil.ItemCallback<MessageItem>() {
    override fun areItemsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
        return oldItem.isSameItem(newItem)
    }

    override fun areContentsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
        return oldItem == newItem
    }

}
