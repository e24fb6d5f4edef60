package com.lanlatix.weparty.room.playcenter.manager

/**
 * Built on first access; default lazy is synchronized, so every caller shares one instance.
 * The JVM getter is renamed so that it does not clash with getPlayCenterManager().
 */
@get:JvmName("playCenterManagerValue")
val playCenterManager: PlayCenterManager by lazy { PlayCenterManager() }

fun getPlayCenterManager(): PlayCenterManager = playCenterManager
