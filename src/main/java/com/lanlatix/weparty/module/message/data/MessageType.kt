/*
 * Pairs each message type with its integer code; only EMOJI also carries a subtype code.
 */
package com.lanlatix.weparty.module.message.data

// 消息类型
enum class MessageType(val type: Int, val subType: Int? = null) {
    TEXT(0),
    EMOJI(12, EmotionMessageSubType.TYPE_EMOTION_MESSAGE.type),
    IMAGE(3),
    VIDEO(4);
    companion object {
    }
}
