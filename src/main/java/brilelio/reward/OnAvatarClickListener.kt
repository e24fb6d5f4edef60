/*
 * A single-method callback that receives a user id when an avatar is tapped.
 */
package brilelio.reward

fun interface OnAvatarClickListener {

    fun clickAvatar(uid: Long)


}
