/*
 * Delivers one room notify message to a typed message handler, and only when that handler's
 * isValid check accepts it.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.notify.NotifyMessage
import com.lanlatix.frame.network.TypedMessage

internal class NotifyRoomNotifyAction(private val notify: NotifyMessage): (TypedMessage<Any>) -> Unit {
    override fun invoke(listener: TypedMessage<Any>) {
        if (listener.isValid(notify)) {
            listener.dispatch(notify)
        }
    }
}
