/*
 * Plain holder, without Gson key annotations, of a uid and its two follow flags.
 */
package app.follow

data class UserFollowedTypeInfo(
    val uid: Long,
    val isFollowed: Boolean,
    val isSpecialFollowed: Boolean
)
