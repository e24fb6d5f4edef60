package com.lanlatix.frame.sound

import app.log.Logger3

/** Logs this message at debug level under the sound player's tag. */
internal fun String.logDebug() {
    Logger3.d("tag_sound_SoundPlayer", this)
}
