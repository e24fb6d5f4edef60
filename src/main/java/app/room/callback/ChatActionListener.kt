/*
 * Declares the callbacks that chat items call to open a message's operation popup at a view,
 * handle avatar clicks, and check, send or gift say-hi greetings.
 */
package app.room.callback

import android.view.View
import app.chat.message.ChatMessage
import app.chat.message.SayHiMessageData

interface ChatActionListener {
    fun popupMessageOpWindow(view: View, message: ChatMessage)

    fun onAvatarClick(uid: Long)

    fun showSayHi(): Boolean

    fun sayHi(uid: Long, message: ChatMessage)

    fun sendSayHiGift(sayHiMessageData: SayHiMessageData)
}
