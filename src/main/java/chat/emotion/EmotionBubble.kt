package chat.emotion

import com.lanlatix.weparty.emotion.data.EmotionInfo

/**
 * Bubble variant holding an EmotionInfo and an index for its result.
 */
data class EmotionBubble(
    override val uid: Long,
    val emotion: EmotionInfo,
    val resultIndex: Int
) : Bubble(uid)
