/*
 * Passes a failed channel join's error to the callback's onMessage; joinChannelRlt must be a
 * Result2.Failure, or invoke throws.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.common.data.Result2
import app.room.listener3.RoomMessageCallback

internal class JoinChannelFailedNotifier(private val channel:String,
                        private val joinChannelRlt:Result2<*>

):(RoomMessageCallback) -> Unit{
    override fun invoke(it: RoomMessageCallback) {
        it.onMessage(channel, (joinChannelRlt as Result2.Failure).error)
    }
}
