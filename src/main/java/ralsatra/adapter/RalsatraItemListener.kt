/*
 * Receives a player's uid when a result row's avatar or follow button is tapped.
 */
package ralsatra.adapter

interface RalsatraItemListener {

    fun onAvatarClick(uid: Long)
    fun onFollowClick(uid: Long)

}
