/*
 * Reports, by local message id, a server error or the message's removal.
 */
package app.room.listener3

import app.common.data.ServerError

interface RoomMessageCallback {

    fun onMessage(localMsgId: String, serverError: ServerError)

    fun onMessageRemoved(localMsgId: String)
}
