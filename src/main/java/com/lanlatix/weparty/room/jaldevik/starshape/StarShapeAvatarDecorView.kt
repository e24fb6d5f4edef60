/*
 * Avatar decor for star seats that uses star-shaped empty and locked backgrounds and ignores any
 * avatar effect config.
 */
package com.lanlatix.weparty.room.jaldevik.starshape

import app.room.notify.RoomJaldeVikSVipEffectConfig
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.AvatarDecorView

class StarShapeAvatarDecorView(
    dynamicLayers: DecorDynamicLayers
) : AvatarDecorView(dynamicLayers) {
    init {
        setAvatarEmptyResId(R.drawable.room_mic_seat_star_bg)
        setAvatarLockResId(R.drawable.room_mic_seat_star_bg_lock)
    }

    /**
     * Empty override: the config passed in is dropped, so none of it reaches this avatar.
     */
    override fun setAvatarOptions(options: RoomJaldeVikSVipEffectConfig?) {}
}
