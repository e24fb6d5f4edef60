/*
 * Returns the mediaService held by App.instance rather than creating one.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.media.MediaService
import com.lanlatix.weparty.App

internal fun createMusicMediaService(): MediaService = App.instance.mediaService
