/*
 * Plays a curtain video over the room once the current user's enter effect appears, but only when
 * the room decoration config switch is on. onCreate takes two paths: it scans the existing effect
 * list for the current uid, and it subscribes to pending effect notifications without filtering by
 * user. Both paths call playCurtainAnimation, and the curtainPlayed flag limits playback to one
 * run per component. onStop stops the view's playback.
 */
package com.lanlatix.weparty.room.curtain

import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import app.effect.anim.AnimExtraConfig
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.entereffect.EnterEffectModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.lazyUnsynchronized

class EnterCurtainComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    //遮罩动画的UI
    private var curtainPlayed = false
    /**
     * The holder is built on first access, which is either the first play or onStop.
     */
    val curtainEffectView: IDynamicView<WeAnimView> by lazyUnsynchronized {
        CurtainEffectHolder(dynamicLayers, R.id.id_chat_room_enter_effect_view)
    }

    //遮罩动画的url
    private val curtainVideoUrl = ossService().getUrl("/activity/user_level/room_enter_curtain.mp4")

    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    /**
     * This can be null, and the safe calls in onCreate then skip both the list scan and the
     * subscription.
     */
    private val enterEffectViewModel by lazyUnsynchronized {
        EnterEffectModule.createEffectView(requireHostActivity())
    }

    override fun onCreate() {
        super.onCreate()
        // 进入房间时，如果已有自己的进场特效，播放遮罩动画
        enterEffectViewModel?.getEffectList()?.filter {
            it.uid == ProfileModule.getCurrentUid()
        }?.forEach {
            playCurtainAnimation()
        }
        //正在进行中的时候，如果有新的model进来则播放
        enterEffectViewModel?.observeEffects()?.observePending(viewLifecycleOwner) { notify ->
            playCurtainAnimation()
        }
    }

    //播放遮罩动画
    private fun playCurtainAnimation() {
        // The switch defaults to false, so nothing plays and the flag stays unset; a later call
        // can still play if the switch is on by then.
        if (!attrViewModel.getRoomConfigSwitch(
                GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG.value,
                false
            )
        ) {
            return
        }
        if (!curtainPlayed) {
            // The flag is set before loading so that repeated notifications do not restart the
            // video.
            curtainPlayed = true
            curtainEffectView.withView {
                // FIT_XY stretches the video to fill the whole view.
                it.setConfig(AnimExtraConfig(
                    loop = 1,
                    scaleType = ImageView.ScaleType.FIT_XY
                ))
                it.loadUrl(curtainVideoUrl)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        curtainEffectView.withView {
            it.stopPlay()
        }
    }

}
