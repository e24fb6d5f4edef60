/*
 * Single callback that reports a new integer index.
 */
package app.player.listener

interface IndexListener {
    fun onIndexChanged(index: Int)
}
