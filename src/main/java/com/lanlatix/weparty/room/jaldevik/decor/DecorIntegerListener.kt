/*
 * Lets a decor receive a single integer value, which may be null.
 */
package com.lanlatix.weparty.room.jaldevik.decor

interface DecorIntegerListener : DecorMarker {
    fun setIntegerValue(value: Int?)
}
