package com.lanlatix.weparty.room.jaldevik.decor

import emotion.data.SendEmotionNotify

/**
 * 表情特效修饰能力。
 */
interface EmotionDecor : DecorMarker {

    /**
     * 播放一个表情效果。
     */
    fun playEmotion(emotion: SendEmotionNotify, show: Boolean = true)
}
