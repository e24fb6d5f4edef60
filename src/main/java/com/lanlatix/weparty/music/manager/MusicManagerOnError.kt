/*
 * Stateless singleton that calls onError on whichever listener it is applied to.
 */
package com.lanlatix.weparty.music.manager

internal object MusicManagerOnError : Function1<MusicManagerListener, Unit> {
    override fun invoke(it: MusicManagerListener) {
        it.onError()
    }
}
