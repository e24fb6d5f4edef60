package com.lanlatix.weparty.emotion

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.weparty.emotion.manager.emotionManager
import com.lanlatix.weparty.emotion.viewmodel.EmotionViewModel
import com.lanlatix.weparty.emotion.viewmodel.EmotionViewModelFactory
import com.lanlatix.weparty.module.emotion.IEmotionService
import com.lanlatix.weparty.emotion.data.EmotionInfo
import emotion.data.SendEmotionNotify
import app.emotion2.EmotionRepository as IEmotionViewModel

/**
 * Every call forwards to the shared emotionManager, so all instances of this service act on the
 * same state.
 */
class EmotionServiceImpl : IEmotionService{
    /**
     * Exposes this same instance as the service.
     */
    override val service: IEmotionService
        get() = this

    override suspend fun fetchEmotionText(emotionNotify: SendEmotionNotify): String? {
        return emotionManager.fetchEmotionText(emotionNotify)
    }

    override suspend fun fetchEmotionList(emotionNotify: SendEmotionNotify): String?{
        return emotionManager.fetchEmotionList(emotionNotify)
    }

    override fun setEmotionVisible(visible: Boolean){
        emotionManager.setEmotionVisible(visible)
    }

    override fun clear() {
        emotionManager.clear()
    }

    override suspend fun downloadEmotion(info: EmotionInfo): String? {
        return emotionManager.downloadEmotion(info)
    }

    override suspend fun downloadEmotionFrame(info: EmotionInfo, frame: Int): String? {
        return emotionManager.downloadEmotionFrame(info,frame)
    }

    override fun loadEmotions()  = emotionManager.loadEmotions()

    override fun addEmotionNotify(emotionNotify: SendEmotionNotify) = emotionManager.addEmotionNotify(emotionNotify)
    /**
     * ViewModelProvider returns the EmotionViewModel already stored in owner if there is one. The
     * factory is used only on the first request, so callers sharing an owner share one view model.
     */
    override fun getEmotionViewModel(owner: ViewModelStoreOwner): IEmotionViewModel {
        return ViewModelProvider(owner, EmotionViewModelFactory())[EmotionViewModel::class.java]
    }

    override fun release() {
        emotionManager.release()
    }

}
