package com.lanlatix.weparty.emotion.manager

import app.common.data.Result2
import com.lanlatix.frame.frame.IFrame as CallbackHolder
import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.emotion.data.EmotionLuckyNumber
import emotion.api.EmotionPackageListener
import emotion.data.SendEmotionNotify

/**
 * Package listeners are registered and removed through CallbackHolder.
 */
interface EmotionManagerApi : CallbackHolder<EmotionPackageListener> {
    suspend fun downloadEmotion(emotion: EmotionInfo, emotionSize: Int): String
    suspend fun uploadCustomEmotion(notify: SendEmotionNotify): String?

    fun setEmotionEnabled(enable: Boolean)
    suspend fun getEmotionUrl(info: EmotionInfo): String
    fun clearEmotions()

    fun removeCustomEmotion(notify: SendEmotionNotify)
    suspend fun getEmotionIconUrl(notify: SendEmotionNotify): String
    fun refresh()

    suspend fun fetchEmotionInfo(id: Int, usePrefetch: Boolean): Result2<EmotionInfo?>
    suspend fun likeEmotion(id: Int, target: Int): Result2<Boolean>
    suspend fun setEmotionStatus(info: EmotionInfo, status: Int): Result2<Boolean>
    suspend fun uploadEmotionEffect(info: EmotionInfo): Result2<String>
    suspend fun sendEmotionMessage(id: Long, content: Int, quantity: Int, sceneId: Long?, hitRoulettes: List<Long>?): Result2<Boolean>
    suspend fun fetchLuckyNumber(): Result2<EmotionLuckyNumber?>
    suspend fun reportEmotion(emotion: String): Result2<Boolean>
}
