/*
 * Bundles two message-list results, new and history, with an integer position for the new ones.
 */
package com.lanlatix.weparty.message.viewmodel

import app.common.data.Result2
import app.message.model.MessageItem

data class LocalAndNewMessages(
    val newMessages: Result2<List<MessageItem>>,
    val newMessagesPosition: Int,
    val historyMessages: Result2<List<MessageItem>>
)
