/*
 * Callbacks for a user being updated, removed or moved, keyed by uid and mic sequence.
 */
package app.room.listener

interface RoomEventListener {
    fun onUserUpdated(uid: Long, micSeq: Long)
    fun onUserRemoved(uid:Long)
    fun onUserMoved(uid: Long, micSeq: Long)
}
