package com.lanlatix.weparty.room.playcenter.manager

/**
 * Built on first access; default lazy is synchronized, so every caller shares one instance.
 */
private val playCenterManager: Lazy<PlayCenterManager> = lazy { PlayCenterManager() }

fun getPlayCenterManager(): PlayCenterManager = playCenterManager.value
