/*
 * Lets a decor apply decoration data given as an id, an info object and a flag.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import com.lanlatix.weparty.module.theme.data.RoomDecorateInfo

interface DecorThemeListener : DecorMarker {
    fun applyDecorate(decorateId: Int, decor: RoomDecorateInfo?, flagDecorate: Int)
}
