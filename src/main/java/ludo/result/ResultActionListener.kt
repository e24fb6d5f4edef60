/*
 * Receives avatar and follow taps from Ludo result rows, keyed by player id.
 */
package ludo.result

interface ResultActionListener {
    fun onFollowClick(playerId: Long)
    fun onAvatarClick(playerId: Long)
}
