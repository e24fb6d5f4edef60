/*
 * Downloads a language-specific video effect and publishes the result for observers. The companion
 * resolves two full effect URLs once. checkAndSetAladdinEffect launches a coroutine in
 * viewModelScope, picks a URL from the layout direction and passes it to the inherited
 * downloadVideoEffect. The result, which may be null, is then posted to effectLiveData.
 */
package com.lanlatix.weparty.level.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.roomtask.viewmodel.EffectInfo
import com.lanlatix.weparty.roomtask.viewmodel.VapcEffectViewModel
import kotlinx.coroutines.launch

class GifAvatarEffectViewModel : VapcEffectViewModel() {

    companion object {

        private val arEffectUrl: String = App.instance.appComponent().fullUrl("/activity/user_level/room_gif_avatar_ar.mp4") // 阿拉伯语
        private val enEffectUrl: String = App.instance.appComponent().fullUrl("/activity/user_level/room_gif_avatar_en.mp4") // 英语

        val arUrl: String
            get() = arEffectUrl

        val enUrl: String
            get() = enEffectUrl
    }

    val effectLiveData: MutableLiveData<EffectInfo?> = MutableLiveData()

    /**
     * Download tasks from the base class are queued on the app-wide download manager.
     */
    override fun addDownloadTask(task: Task) {
        App.instance.downloadManager().enqueue(task)
    }

    fun checkAndSetAladdinEffect() {
        viewModelScope.launch {
            // Left-to-right layouts get the English video and right-to-left layouts get the Arabic
            // one.
            if (!DensityUtil.isRtl()) {
                effectLiveData.setLiveValue(downloadVideoEffect(enUrl))
            } else {
                effectLiveData.setLiveValue(downloadVideoEffect(arUrl))
            }
        }
    }
}
