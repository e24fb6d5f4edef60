/*
 * Lets a decor receive its on and lock flags together in one call.
 */
package com.lanlatix.weparty.room.jaldevik.decor

interface DecorStateListener : DecorMarker {
    fun setFlags(isOn: Boolean, isLock: Boolean)
}
