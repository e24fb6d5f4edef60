package com.lanlatix.weparty.room.roomtask.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.roomtask.viewmodel.EffectInfo
import com.lanlatix.weparty.module.roomtask.viewmodel.VapcEffectViewModel
import kotlinx.coroutines.launch

/**
 * The room task's Aladdin lamp effect (RoomTaskComp): the lamp's AladdinInfo.status picks the
 * video the lamp plays, 1 (coins to collect) the unclaimed lamp, 2 (a task reward to take) the
 * lottery lamp; any other status plays none (null: the idle image).
 */
class EffectViewModel : VapcEffectViewModel() {

    companion object {
        private val unclaimedEffectUrl = App.instance.ossService.resolveUrl("/room_task/aladdin/unclaimed.mp4")
        private val drawLotteryEffectUrl = App.instance.ossService.resolveUrl("/room_task/aladdin/draw_lottery.mp4")
    }

    val aladdinEffect: LiveData<EffectInfo?> = MutableLiveData()

    // The url whose effect was last asked for, so a repeated status does not restart the video.
    private var effectUrl: String? = null

    fun checkAndSetAladdinEffect(status: Int?) {
        val url = when (status) {
            1 -> unclaimedEffectUrl
            2 -> drawLotteryEffectUrl
            else -> null
        }
        if (url == effectUrl && (url == null || aladdinEffect.value != null)) return
        effectUrl = url
        if (url == null) {
            aladdinEffect.setLiveValue(null)
            return
        }
        getOrCreateScope().launch {
            val effect = loadEffect(url)
            // A later status may have asked for another video meanwhile.
            if (effectUrl == url) {
                aladdinEffect.setLiveValue(effect)
            }
        }
    }
}
