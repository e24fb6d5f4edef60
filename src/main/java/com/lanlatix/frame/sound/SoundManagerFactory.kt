/*
 * Returns a new SoundPlayer on every call, under the object's lock.
 */
package com.lanlatix.frame.sound

import app.sound.SoundSettings

object SoundManagerFactory {
    @Synchronized
    fun create(config: SoundSettings): SoundManager {
        return SoundPlayer(config)
    }
}
