/*
 * Declares a callback that receives an optional, nullable mic index value.
 */
package com.lanlatix.weparty.room.jaldevik.decor.game

interface GameMicIndexListener {
    fun setMicIndex(value: Int?)
}
