/*
 * Singleton no-argument callback whose invocation has no effect.
 */
package com.lanlatix.weparty.room.jaldevik

object ShowJaldeVikListenedAction: () -> Unit {
    override fun invoke() {
    }
}
