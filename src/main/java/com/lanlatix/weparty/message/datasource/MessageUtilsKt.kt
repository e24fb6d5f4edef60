package com.lanlatix.weparty.message.datasource

import android.text.SpannableStringBuilder
import app.message.model.MessageItem
import entity.MessageEntity

/**
 * Returns 0 when the list is empty or every element equals value.
 */
internal fun List<Long>.firstValueNotEqualTo(value: Long): Long {
    return firstOrNull { it != value } ?: 0
}

fun MessageItem.toDisplayText(): String {
    var text =  ""
    val type2 = msgBody?.type2
    // Type 2 joins title, content and link description line by line
    if (type2 == 2) {
        // Missing parts are skipped, but a null title followed by content leaves a leading
        // newline.
        text = SpannableStringBuilder("").apply {
            msgBody!!.title?.let { append(it) }
            msgBody!!.content?.let { append("\n").append(it) }
            msgBody!!.urlDesc?.let { append("\n").append(it) }
        }.toString()
    } else {
        text = msgBody?.content ?: ""
    }
    return text
}

fun MessageEntity.toMessageItem(): MessageItem {
    return MessageItem(
        msgId = msgId,
        off1V1MsgId = off1V1MsgId,
        msgBody = msgBody,
        timestamp = timestamp,
        sender = sender
    )
}
