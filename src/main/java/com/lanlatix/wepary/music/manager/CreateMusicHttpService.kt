/*
 * Builds the MusicHttpService through the app-wide httpManager on App.instance.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.App
import network.MusicHttpService

internal fun createMusicHttpService(): MusicHttpService = App.instance.httpManager.createService(
    MusicHttpService::class.java)
