/*
 * Avatar decor for heart-shaped seats that swaps in heart backgrounds for the empty and locked
 * states and ignores seat-wear effect options.
 */
package com.lanlatix.weparty.room.jaldevik.heartshape

import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.AvatarDecorView
import app.room.notify.RoomJaldeVikSVipEffectConfig

/**
 * 心型麦位头像界面。
 */
class HeartShapeAvatarDecorView(dynamicLayers: DecorDynamicLayers) : AvatarDecorView(dynamicLayers) {

    init {
        setAvatarEmptyResId(R.drawable.room_mic_seat_heart_bg)
        setAvatarLockResId(R.drawable.room_mic_seat_heart_bg_lock)
    }

    /**
     * Left empty, so RoomJaldeVikSVipEffectConfig never changes this avatar's options.
     */
    override fun setAvatarOptions(seatWearInfo: RoomJaldeVikSVipEffectConfig?) {
        // do nothing.
    }
}
