/*
 * Lets a decor apply room decorate info at a given UI size for a visitor value.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import com.lanlatix.weparty.module.theme.data.RoomDecorateInfo

interface DecorateInfoDecor : DecorMarker {
    fun applyDecorate2(
        uiSize: Int,
        info: RoomDecorateInfo?,
        visitor: Int,
    )
}
