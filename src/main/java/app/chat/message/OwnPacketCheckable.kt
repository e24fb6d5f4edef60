/*
 * Lets a message payload report whether its packet belongs to the current user.
 */
package app.chat.message

internal interface OwnPacketCheckable {

    fun isOwnPacket(): Boolean
}
