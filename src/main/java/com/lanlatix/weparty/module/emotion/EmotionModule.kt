/*
 * Exposes the emotion feature through one object that is itself an emotion service and forwards
 * each service call to the inherited impl, so callers use EmotionModule directly and never hold
 * the implementation. Besides the service calls it offers extra names for several of them and two
 * lifecycle hooks, one that reloads the emotion list and one for logout. All of these reach the
 * service only through the forwarding overrides.
 */
package com.lanlatix.weparty.module.emotion

import androidx.lifecycle.ViewModelStoreOwner
import app.emotion2.EmotionRepository
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.emotion.data.EmotionInfo
import emotion.data.SendEmotionNotify

/**
 * 表情模块. The callers reach several calls under more than one name; those names forward to
 * the service's calls below.
 */
object EmotionModule : BaseDynamicModule<IEmotionService>(IEmotionService::class), IEmotionService {
    override val featureName: String get() = "emotion"

    /**
     * Fallback used until the emotion module is loaded: no files, and the other calls do nothing;
     * there is no view model to give, so asking for one fails.
     */
    override fun emptyService() = object : IEmotionService {
        // The fallback has nothing behind it, so it chains to no further service.
        override val impl: IEmotionService? get() = null
        override suspend fun fetchEmotionText(emotionNotify: SendEmotionNotify): String? = null
        override suspend fun fetchEmotionList(emotionNotify: SendEmotionNotify): String? = null
        override fun setEmotionVisible(visible: Boolean) {}
        override fun clear() {}
        override suspend fun downloadEmotion(info: EmotionInfo): String? = null
        override suspend fun downloadEmotionFrame(info: EmotionInfo, frame: Int): String? = null
        override fun loadEmotions() {}
        override fun addEmotionNotify(emotionNotify: SendEmotionNotify) {}
        // error throws IllegalStateException, so anything that asks for the view model before the
        // module is loaded must expect that exception.
        override fun getEmotionViewModel(owner: ViewModelStoreOwner): EmotionRepository = error("emotion module not loaded")
        override fun release() {}
    }

    /**
     * Each override passes its arguments straight to impl and returns impl's result unchanged,
     * including null from a failed lookup or download.
     */
    override suspend fun fetchEmotionText(emotionNotify: SendEmotionNotify) = impl.fetchEmotionText(emotionNotify)
    override suspend fun fetchEmotionList(emotionNotify: SendEmotionNotify) = impl.fetchEmotionList(emotionNotify)
    override fun setEmotionVisible(visible: Boolean) = impl.setEmotionVisible(visible)
    override fun clear() = impl.clear()
    override suspend fun downloadEmotion(info: EmotionInfo) = impl.downloadEmotion(info)
    override suspend fun downloadEmotionFrame(info: EmotionInfo, frame: Int) = impl.downloadEmotionFrame(info, frame)
    override fun loadEmotions() = impl.loadEmotions()
    override fun addEmotionNotify(emotionNotify: SendEmotionNotify) = impl.addEmotionNotify(emotionNotify)
    override fun getEmotionViewModel(owner: ViewModelStoreOwner) = impl.getEmotionViewModel(owner)
    override fun release() = impl.release()

    /**
     * getEmotionEffectPath and loadEmotionUrl both return the effect file, and
     * getEmotionResultPath and the one-argument getResultImagePath return the result image. Each
     * of them takes the sent emotion's notify.
     */
    suspend fun getEmotionEffectPath(emotionNotify: SendEmotionNotify) = fetchEmotionText(emotionNotify)
    suspend fun loadEmotionUrl(emotionNotify: SendEmotionNotify) = fetchEmotionText(emotionNotify)
    suspend fun getEmotionResultPath(emotionNotify: SendEmotionNotify) = fetchEmotionList(emotionNotify)
    suspend fun getResultImagePath(emotionNotify: SendEmotionNotify) = fetchEmotionList(emotionNotify)
    /**
     * This overload and loadResultPath take an emotion and a frame number instead of a notify.
     */
    suspend fun getResultImagePath(info: EmotionInfo, frame: Int) = downloadEmotionFrame(info, frame)
    suspend fun loadResultPath(info: EmotionInfo, frame: Int) = downloadEmotionFrame(info, frame)
    suspend fun loadEffectPath(info: EmotionInfo) = downloadEmotion(info)
    fun notifyEmotionPlayed(emotionNotify: SendEmotionNotify) = addEmotionNotify(emotionNotify)
    /**
     * Three names for one repository, and while the fallback is in use every one of them throws.
     */
    fun getViewModel(owner: ViewModelStoreOwner) = getEmotionViewModel(owner)
    fun getEmotionRepository(owner: ViewModelStoreOwner) = getEmotionViewModel(owner)
    fun emotionRepository(owner: ViewModelStoreOwner) = getEmotionViewModel(owner)

    /** A couple's level-up unlocks emotions: the list is loaded again. */
    fun doGetOp5Info() = loadEmotions()

    /**
     * Logging out releases the service through impl.
     */
    fun onLogout() = release()
}
