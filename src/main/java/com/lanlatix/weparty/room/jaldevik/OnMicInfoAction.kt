/*
 * Stores the received info in the shared map under its fixed mic index, replacing any earlier
 * entry.
 */
package com.lanlatix.weparty.room.jaldevik

import com.lanlatix.weparty.room.data.JaldeVikInfo

class OnMicInfoAction(
    private val onMicMap: MutableMap<Int, JaldeVikInfo>,
    private val micIndex: Int,
): (JaldeVikInfo) -> Unit {
        override fun invoke(onMicInfo: JaldeVikInfo) {
            onMicMap[micIndex] = onMicInfo
        }
}
