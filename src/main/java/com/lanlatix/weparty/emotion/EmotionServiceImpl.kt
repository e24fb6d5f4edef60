/*
 * Serves the emotion module's requests by passing each call on to the shared emotionManager and
 * adapting what comes back. The two download methods turn a Result2 into a playable file path, or
 * null on failure. Nothing here holds state of its own; clear and release only act on the manager.
 * View models come from the owner's ViewModelProvider, so each owner shares one EmotionViewModel.
 */
package com.lanlatix.weparty.emotion

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.weparty.emotion.manager.emotionManager
import com.lanlatix.weparty.emotion.viewmodel.EmotionViewModel
import com.lanlatix.weparty.emotion.viewmodel.EmotionViewModelFactory
import com.lanlatix.weparty.module.emotion.IEmotionService
import com.lanlatix.weparty.emotion.data.EmotionInfo
import emotion.data.SendEmotionNotify
import app.common.data.Result2
import app.emotion2.EmotionRepository as IEmotionViewModel

class EmotionServiceImpl : IEmotionService{
    /**
     * Returns this same instance as the implementation.
     */
    override val impl: IEmotionService
        get() = this

    override suspend fun fetchEmotionText(emotionNotify: SendEmotionNotify): String? {
        // Returns the manager's animation resource path for the notify, which may be null.
        return emotionManager.getEmotionAnimationResPath(emotionNotify)
    }

    override suspend fun fetchEmotionList(emotionNotify: SendEmotionNotify): String?{
        return emotionManager.getEmotionAnimationResultPath(emotionNotify)
    }

    /** The manager keeps no visibility of its own; nothing calls this through the facade. */
    override fun setEmotionVisible(visible: Boolean){
    }

    override fun clear() {
        emotionManager.clear()
    }

    /**
     * A failed download gives null, so callers only get a path once the package is present.
     */
    override suspend fun downloadEmotion(info: EmotionInfo): String? {
        // custom emotions play from their url; the others from the effect file in the downloaded package
        return when (val result = emotionManager.suspendDownloadEmotion(info)) {
            is Result2.Success -> if (info.isCustomEmotion) result.data else emotionManager.getEmotionAnimationResPath(info)
            is Result2.Failure -> null
        }
    }

    override suspend fun downloadEmotionFrame(info: EmotionInfo, frame: Int): String? {
        // The frame path is only looked up after the download succeeds; the download's data is not
        // used here.
        return when (emotionManager.suspendDownloadEmotion(info)) {
            is Result2.Success -> emotionManager.getEmotionAnimationResultPath(info, frame)
            is Result2.Failure -> null
        }
    }

    override fun loadEmotions()  = emotionManager.getEmotionPackages(false)

    override fun addEmotionNotify(emotionNotify: SendEmotionNotify) = emotionManager.notifyEmotionAnimationPlayComplete(emotionNotify)
    override fun getEmotionViewModel(owner: ViewModelStoreOwner): IEmotionViewModel {
        // The provider gives back an existing EmotionViewModel for this owner if there is one; the
        // factory only builds the first.
        return ViewModelProvider(owner, EmotionViewModelFactory())[EmotionViewModel::class.java]
    }

    override fun release() {
        // on logout: the next user's packages are fetched afresh
        emotionManager.clear()
        // Runs after clear so that the next package load fetches again instead of reusing the last
        // fetch time.
        emotionManager.resetLastFetchTime()
    }

}
