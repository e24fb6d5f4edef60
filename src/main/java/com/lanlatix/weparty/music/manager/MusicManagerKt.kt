/*
 * Holds a single MusicManager, created on first access under lazy's default synchronized mode.
 */
package com.lanlatix.weparty.music.manager

private val musicManagerLazy = lazy {
    MusicManager()
}

/**
 * Java callers see this getter as musicManager().
 */
@get:JvmName("musicManager")
val musicManager: MusicManagerService get() = getMusicManager()

fun getMusicManager(): MusicManagerService {
    return musicManagerLazy.value
}
