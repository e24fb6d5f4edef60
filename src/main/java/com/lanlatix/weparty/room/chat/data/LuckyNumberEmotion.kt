/*
 * Pairs each of these emotion constants with the numeric emotion id it is matched by.
 */
package com.lanlatix.weparty.room.chat.data

enum class LuckyNumberEmotion(val emotionId: Int) {
    Emotion1_10(82),
    Emotion1_99(83),
    Emotion1_999(84),
    EmotionDice(85),
    EmotionGuessFists(86)
}
