/*
 * Exposes gifAvatarData so that observers receive EffectInfo values, on top of
 * VapcEffectViewModel. The companion resolves two fixed mp4 paths through the app's ossService
 * once, when it is first accessed.
 */
package com.lanlatix.weparty.level.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.roomtask.viewmodel.EffectInfo
import com.lanlatix.weparty.module.roomtask.viewmodel.VapcEffectViewModel

class RoomGifAvatarViewModel : VapcEffectViewModel() {

    companion object {
        val arAvatarUrl = App.instance.ossService.getUrl("/activity/user_level/room_gif_avatar_ar.mp4")
        val enAvatarUrl = App.instance.ossService.getUrl("/activity/user_level/room_gif_avatar_en.mp4")
    }

    val gifAvatarData = MutableLiveData<EffectInfo>()
}
