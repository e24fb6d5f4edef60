/*
 * Shares links, or images with text, by launching ACTION_SEND intents with the channel's request
 * code. A blank package name leaves the choice of app to the system. Remote images are first
 * downloaded on the IO dispatcher inside the activity's lifecycleScope. The resulting local path
 * then takes the same send path as local files. After a launch that doesn't throw, the callback is
 * stored, and onActivityResult, which the host activity must forward, reports cancel or success to
 * the most recently stored callback.
 */
package com.lanlatix.frame.share.channel

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.manager.getResourceDownloader
import com.lanlatix.frame.share.ShareCallback2
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriUtil
import app.common.data.Result2
import app.log.Logger3 as Logger
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntentShareChannel(val channel: ShareChannel) : ShareChannelHandler {

    /**
     * Held weakly; pendingCallback keeps the callback reachable for as long as this handler is.
     */
    private var callbackRef: WeakReference<ShareCallback2?>? = null

    /**
     * Assigned together with callbackRef, and only after startActivityForResult returns without
     * throwing.
     */
    private var pendingCallback: ShareCallback2? = null

    override fun shareLink(activity: Activity, link: String, callback: ShareCallback2) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        // SYSTEM and MOMENT have blank package names, so their intents stay untargeted.
        if (channel.packageName.isNotBlank()) {
            intent.setPackage(channel.packageName)
        }
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, link)
        try {
            activity.startActivityForResult(intent, channel.requestCode)
            // A launch that throws leaves any earlier stored callback in place, and this callback
            // receives onError instead.
            callbackRef = WeakReference(callback)
            pendingCallback = callback
        } catch (e: Exception) {
            Logger.error("tag_share", "Share link failed: ${e.message}")
            callback.onError(channel, message = e.message)
        }
    }

    override fun shareLocalImage(activity: Activity, localPath: String, text: String, callback: ShareCallback2) {
        sendImageText(activity, text, localPath, callback)
    }

    override fun shareImageText(activity: Activity, imageUrl: String, text: String, callback: ShareCallback2) {
        // Other activities get onError.
        if (activity !is ComponentActivity) {
            callback.onError(channel, message = "Activity is not a ComponentActivity")
            return
        }
        // 下载图片
        activity.lifecycleScope.launch {
            // The download runs off the main thread. Its Result2 is either Success carrying the
            // data or Failure carrying the error.
            when (val res = withContext(Dispatcher.io) { getResourceDownloader().downloadResource(imageUrl) }) {
                is Result2.Success -> {
                    // use() on the downloaded data is also called on IO and yields a local path. A
                    // null path is reported the same way as a failed download.
                    val path = withContext(Dispatcher.io) { res.data.use() }
                    if (path == null) {
                        callback.onError(channel, message = "Failed to download image")
                    } else {
                        // Resumes on the lifecycleScope's main dispatcher, so the intent is
                        // started from the main thread.
                        sendImageText(activity, text, path, callback)
                    }
                }
                is Result2.Failure -> {
                    Logger.error("tag_share", "Download image failed: ${res.error}")
                    callback.onError(channel, message = "Failed to download image")
                }
            }
        }
    }

    /**
     * Takes a nullable callback, so the error path below uses a safe call.
     */
    private fun sendImageText(activity: Activity, text: String, localPath: String, callback: ShareCallback2?) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        if (channel.packageName.isNotBlank()) {
            intent.setPackage(channel.packageName)
        }
        intent.type = "image/*"
        // The image goes out as a Uri that FileUriUtil builds for the file, and the text travels
        // alongside it in EXTRA_TEXT.
        intent.putExtra(Intent.EXTRA_STREAM, FileUriUtil.getUri(AppUtil.getContext(), File(localPath)))
        intent.putExtra(Intent.EXTRA_TEXT, text)
        try {
            activity.startActivityForResult(intent, channel.requestCode)
            callbackRef = WeakReference(callback)
            pendingCallback = callback
        } catch (e: Exception) {
            Logger.error("tag_share", "Share image text failed: ${e.message}")
            callback?.onError(channel, message = e.message)
        }
    }

    /**
     * Only RESULT_CANCELED maps to onCancel, and every other code, such as RESULT_OK, maps to
     * onSuccess. Nothing is called if no callback was stored or the weak reference has been
     * cleared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callbackRef?.get()?.onCancel()
            return
        }
        callbackRef?.get()?.onSuccess(channel)
    }
}
