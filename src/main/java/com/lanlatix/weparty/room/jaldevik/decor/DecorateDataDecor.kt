/*
 * Lets a decor apply a profile DecorItem, or null to clear it.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import com.lanlatix.weparty.module.profile.decorate.data.DecorItem

interface DecorateDataDecor : DecorMarker {
    fun setDecorateData(decorItem: DecorItem?)
}
