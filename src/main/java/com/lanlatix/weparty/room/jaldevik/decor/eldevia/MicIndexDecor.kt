/*
 * Contract for seat decor that shows a mic number or an out label.
 */
package com.lanlatix.weparty.room.jaldevik.decor.eldevia

import com.lanlatix.weparty.room.jaldevik.decor.DecorMarker

interface MicIndexDecor : DecorMarker {
    fun showMicIndex(index: Int, isOut: Boolean)
}
