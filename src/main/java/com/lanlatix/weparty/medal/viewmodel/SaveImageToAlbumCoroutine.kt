/*
 * Saves the image file at shotPath to the device album under imgName, passing the app context and
 * version name, and returns the Uri this yields, which may be null.
 */
package com.lanlatix.weparty.medal.viewmodel

import android.net.Uri
import app.common.data.AppBaseHolder
import com.lanlatix.frame.ext.saveImageToAlbum
import com.lanlatix.frame.util.AppUtil
import java.io.File

internal class SaveImageToAlbumCoroutine(private val shotPath: String, private val imgName: String) {
    suspend fun invoke(): Uri? {
        return File(shotPath).saveImageToAlbum(AppUtil.appContext, imgName, AppBaseHolder.instance.versionName)
    }
}
