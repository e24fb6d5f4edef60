/*
 * A parameterless action callback passed to RoomEventSubscriber registrations.
 */
package app.room.callback2

interface RoomActionCallback {
    fun run()
}
