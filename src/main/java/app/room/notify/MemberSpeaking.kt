/*
 * Holds a seat index, a user id and a speaking flag.
 */
package app.room.notify

data class MemberSpeaking(
    val index: Int,
    val uid: Long,
    val speaking: Boolean
)
