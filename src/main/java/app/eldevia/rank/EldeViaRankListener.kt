/*
 * Callbacks from rank rows: avatar taps and follow requests, keyed by player id.
 */
package app.eldevia.rank

interface EldeViaRankListener {

    fun onAvatarClick(uid: Long)

    fun onFollowClick(uid: Long, isFollow: Boolean)
}
