/*
 * Tells DiffUtil how to compare chat messages: isSameMessage decides whether two items are the
 * same message, and equality (==) decides whether its contents changed.
 */
package com.lanlatix.weparty.room.chat.adapter

import androidx.recyclerview.widget.DiffUtil
import app.chat.message.ChatMessage
import app.chat.message.isSameMessage

class MessageDiffCallback : DiffUtil.ItemCallback<ChatMessage>() {
    override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
        return oldItem.isSameMessage(newItem)
    }

    override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
        return oldItem == newItem
    }
}
