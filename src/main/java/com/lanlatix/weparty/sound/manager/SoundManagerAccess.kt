package com.lanlatix.weparty.sound.manager

/**
 * The app's one sound manager (switches and playback), under the names its callers reach it by.
 */
private val soundManagerInstance: SoundManager by lazy { SoundManager() }

fun soundManager(): SoundManager = soundManagerInstance

fun getSoundManager(): SoundManager = soundManagerInstance

fun soundControl(): SoundManager = soundManagerInstance
