/*
 * Holds the integer code for each emotion message subtype.
 */
package com.lanlatix.weparty.module.message.data

// 表情消息的子类型
enum class EmotionMessageSubType(val type: Int) {
    TYPE_EMOTION_MESSAGE(2),  // 表情消息 2
    ;

    companion object {
    }
}
