/*
 * Defines the contract through which the lazily created emotion manager is reached, and extends
 * CallbackHolder so that EmotionPackageListener callbacks can be attached to it. The four package
 * calls return Unit, so their callers get no result back from them. Every suspend call must run
 * inside a coroutine.
 */
package com.lanlatix.weparty.emotion.manager

import app.common.data.Result2
import com.lanlatix.frame.frame.IFrame as CallbackHolder
import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.emotion.data.EmotionLuckyNumber
import emotion.api.EmotionPackageListener
import emotion.data.SendEmotionNotify

/**
 * Package listeners are registered and removed through CallbackHolder. The members are
 * EmotionManager's: the emotion packages, the effect and result files of an emotion, sending,
 * custom emotions and the lucky number.
 */
interface EmotionManagerApi : CallbackHolder<EmotionPackageListener> {
    fun getEmotionPackages(onlyCustom: Boolean)
    fun refresh()
    fun clear()
    fun resetLastFetchTime()

    /**
     * Each resource lookup is overloaded to take either a SendEmotionNotify or an EmotionInfo, and
     * a null result means that no path is returned.
     */
    suspend fun getEmotionAnimationResPath(notify: SendEmotionNotify): String?
    suspend fun getEmotionAnimationResPath(info: EmotionInfo): String?
    suspend fun getEmotionAnimationResultPath(notify: SendEmotionNotify): String?
    suspend fun getEmotionAnimationResultPath(info: EmotionInfo, resultIndex: Int): String?
    fun notifyEmotionAnimationPlayComplete(emotionNotify: SendEmotionNotify)

    /**
     * Result2 carries both success and failure, so callers must check for failure first; a
     * successful fetchLuckyNumber may still hold null.
     */
    suspend fun fetchEmotionInfo(emotionId: Int, forceFetch: Boolean): Result2<EmotionInfo>
    suspend fun suspendDownloadEmotion(info: EmotionInfo): Result2<String>
    suspend fun fetchLuckyNumber(): Result2<EmotionLuckyNumber?>
    suspend fun sendEmotionMessage(roomId: Long, emotionId: Int, useScene: Int, toUid: Long?, uids: List<Long>?): Result2<Boolean>
    suspend fun sendEmotion(emotionId: Int, useScene: Int): Result2<Boolean>
    suspend fun updateCustomEmotion(info: EmotionInfo, emotionOp: Int): Result2<Boolean>
    suspend fun uploadCustomEmotion(path: String): Result2<Boolean>
}
