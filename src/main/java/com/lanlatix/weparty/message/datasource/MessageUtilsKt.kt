/*
 * Helpers that turn stored message entities into MessageItem models and MessageItem bodies into
 * plain display text.
 */
package com.lanlatix.weparty.message.datasource

import android.text.SpannableStringBuilder
import app.message.model.MessageItem
import entity.MessageEntity

/**
 * Returns the first element that differs from value, or 0 when none does, including on an empty
 * list; for example, [5, 5, 7] with 5 gives 7.
 */
internal fun List<Long>.firstValueNotEqualTo(value: Long): Long {
    return firstOrNull { it != value } ?: 0
}

fun MessageItem.toDisplayText(): String {
    var text =  ""
    val type2 = body?.type2
    // Type 2 joins title, content and link description line by line
    if (type2 == 2) {
        text = SpannableStringBuilder("").apply {
            // type2 was read from body, so body is non-null here; title "A", no content and
            // urlDesc "B" give "A\nB".
            body!!.title?.let { append(it) }
            body!!.content?.let { append("\n").append(it) }
            body!!.urlDesc?.let { append("\n").append(it) }
        }.toString()
    } else {
        text = body?.content ?: ""
    }
    return text
}

/**
 * Maps msgBody to content, timestamp to messageTime and sender to senderUid; any other MessageItem
 * parameters take their defaults.
 */
fun MessageEntity.toMessageItem(): MessageItem {
    return MessageItem(
        msgId = msgId,
        official1V1MsgId = official1V1MsgId,
        content = msgBody,
        messageTime = timestamp,
        senderUid = sender
    )
}
