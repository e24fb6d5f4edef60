/*
 * Ties the family streamer effect view to the streamer state held by the seat view model, so the
 * effect is shown and playing only while the state is Play.
 */
package com.lanlatix.weparty.room.family

import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.family.data.FamilyStreamerState
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import viewutil.ViewVisibilityUtil

/**
 * 主播家族房间动效：状态为Play时显示并播放，否则隐藏并停止
 */
internal class StreamerFamilyRoomEffectComp protected constructor() : ViewComponent(null) {

    private val seatViewModel: RoomSeatViewModel by viewModels { RoomViewModelFactory() }

    /**
     * Must be assigned before the first state value arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var effectView: StreamerFamilyRoomEffectView

    override fun onCreate() {
        super.onCreate()
        seatViewModel.familyStreamerStateData().observe(lifecycleOwner()) {
            if (it == FamilyStreamerState.Play) {
                ViewVisibilityUtil.show(effectView)
                effectView.play()
            } else {
                // StreamerFamilyRoomEffectView's stop() does nothing, so hiding the view is what
                // takes the effect off screen.
                ViewVisibilityUtil.hide(effectView)
                effectView.stop()
            }
        }
    }
}
