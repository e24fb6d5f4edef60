/*
 * Numeric codes for the two broadcast content kinds: text is 0, image is 1.
 */
package com.lanlatix.weparty.module.room.data

enum class BroadcastDataType(val type: Int) {
    Text(0),
    Image(1),
}
