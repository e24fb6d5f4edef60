/*
 * Callback for decor views that react to a change in their mic seat's index, which may be null.
 */
package com.lanlatix.weparty.room.jaldevik.decor.wedding

import com.lanlatix.weparty.room.jaldevik.decor.DecorMarker

interface MicIndexObserver: DecorMarker {
    fun onMicIndexChanged(micIndex: Int?)
}
