/*
 * Reports a failed token fetch's error to the callback's onMessage.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.common.data.Result2
import app.room.listener3.RoomMessageCallback
import kotlin.jvm.internal.Ref

internal class JoinChannelTokenFailedNotifier(private val channel:String,
                        private val tokenRlt:Ref.ObjectRef<Result2<String>>
):(RoomMessageCallback) -> Unit{
    override fun invoke(it: RoomMessageCallback) {
        // The Ref is read at invoke time, so its current value must be a Failure.
        it.onMessage(channel, (tokenRlt.element as  Result2.Failure).error)
    }
}
