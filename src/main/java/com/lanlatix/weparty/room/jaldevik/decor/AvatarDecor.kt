/*
 * Avatar capability for a seat decor: set or clear the avatar image, apply an effect config,
 * expose the view, and set empty and lock images.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import android.view.View
import androidx.annotation.DrawableRes
import app.room.notify.RoomJaldeVikSVipEffectConfig

interface AvatarDecor : DecorMarker {
    fun setAvatarUrl(url: String)

    fun clearAvatar()

    fun setAvatarOptions(config: RoomJaldeVikSVipEffectConfig?)

    fun getAvatarView(): View?

    fun setAvatarEmptyResId(@DrawableRes resId: Int)

    /**
     * The default body does nothing, so implementers may skip URL-based empty images.
     */
    fun setAvatarEmptyUrl(url: String) {

    }

    fun setAvatarLockResId(@DrawableRes resId: Int)

    fun setAvatarLockUrl(url: String) {

    }
}
