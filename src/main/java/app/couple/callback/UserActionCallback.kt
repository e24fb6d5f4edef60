/*
 * Exposes the follow state, follow and unfollow by uid, and a self check for the profile.
 */
package app.couple.callback

/**
 * userProfile的的关注/取消 相关回调
 */
interface UserActionCallback {
    //判断是否被关注
    fun isFollowing(): Boolean
    fun onFollowUser(uid: Long)
    fun onUnfollowUser(uid: Long)
    fun isUserSelf(): Boolean
}
