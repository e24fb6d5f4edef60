/*
 * Receives requests to invite a user to CP with a tip, or to guard a position.
 */
package app.couple.callback

interface CoupleInviteCallback {
    fun inviteFriendToCP(uid: Long, inviteTip: String)

    fun guardUser(position: Long)
}
