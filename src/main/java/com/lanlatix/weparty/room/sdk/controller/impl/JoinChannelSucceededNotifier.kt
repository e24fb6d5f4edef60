/*
 * Function object that, applied to a RoomMessageCallback, calls its onMessageRemoved with the
 * stored channel name.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.listener3.RoomMessageCallback

internal class JoinChannelSucceededNotifier(private val channel:String

):(RoomMessageCallback) -> Unit{
    override fun invoke(it: RoomMessageCallback) {
        it.onMessageRemoved(channel)
    }
}
