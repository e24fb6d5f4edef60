package com.lanlatix.frame.share.channel

import android.app.Activity
import android.content.Intent
import com.lanlatix.frame.share.ShareCallback2

/**
 * One share channel: shares a link, a local image or an image URL with text, and takes the
 * activity result of the share it started.
 */
interface ShareChannelHandler {

    fun shareLink(activity: Activity, link: String, callback: ShareCallback2)

    fun shareLocalImage(activity: Activity, localPath: String, text: String, callback: ShareCallback2)

    fun shareImageText(activity: Activity, imageUrl: String, text: String, callback: ShareCallback2)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
