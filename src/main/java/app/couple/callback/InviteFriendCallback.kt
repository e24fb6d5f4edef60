/*
 * Receives a friend invite that carries its custom invitation text as a String.
 */
package app.couple.callback

/**
 * 邀请加好友相关回调
 */
interface InviteFriendCallback {
    fun onInviteFriend(customInvitationInfo: String)
}
