package com.lanlatix.weparty.module.emotion

import androidx.lifecycle.ViewModelStoreOwner
import app.emotion2.EmotionRepository
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.emotion.data.EmotionInfo
import emotion.data.SendEmotionNotify

/**
 * 表情模块接口: emotion resources (the effect and result files of a sent emotion), the emotion
 * list and the emotion panel's view model.
 */
interface IEmotionService : ChainedService<IEmotionService> {
    /** The local effect file of a sent emotion, downloaded first if needed; null on failure. */
    suspend fun fetchEmotionText(emotionNotify: SendEmotionNotify): String?

    /** The local result image of a sent emotion (dice, slot machine ...); null on failure. */
    suspend fun fetchEmotionList(emotionNotify: SendEmotionNotify): String?

    fun setEmotionVisible(visible: Boolean)

    fun clear()

    /** The local effect file of an emotion, downloaded first if needed; null on failure. */
    suspend fun downloadEmotion(info: EmotionInfo): String?

    /** The local result image number [frame] of an emotion; null on failure. */
    suspend fun downloadEmotionFrame(info: EmotionInfo, frame: Int): String?

    fun loadEmotions()

    /** Reports that a sent emotion's effect has played. */
    fun addEmotionNotify(emotionNotify: SendEmotionNotify)

    fun getEmotionViewModel(owner: ViewModelStoreOwner): EmotionRepository

    fun release()
}
