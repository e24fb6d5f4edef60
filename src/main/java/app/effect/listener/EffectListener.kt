/*
 * Playback callbacks; only onComplete and onError must be implemented.
 */
package app.effect.listener

interface EffectListener {
    fun onPlayStart() {}
    fun onInfiniteLoop() {}
    fun onComplete()
    fun onError(errorCode: Int)
}
