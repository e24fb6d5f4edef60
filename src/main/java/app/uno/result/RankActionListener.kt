/*
 * Callbacks for taps on a result row's avatar or follow button, each passing the player's id.
 */
package app.uno.result

interface RankActionListener {

    fun onAvatarClick(uid: Long)

    fun onFollowClick(uid: Long)
}
