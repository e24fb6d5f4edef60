/*
 * Returns the app instance's mediaService as a MediaApi each time it is invoked.
 */
package com.lanlatix.weparty.music.manager

import com.lanlatix.frame.media.MediaApi
import com.lanlatix.weparty.App

private object MusicMediaServiceProvider : () -> MediaApi {
    override fun invoke(): MediaApi {
        return App.instance.mediaService
    }
}
