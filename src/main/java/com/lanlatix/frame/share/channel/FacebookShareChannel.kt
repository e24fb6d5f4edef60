/*
 * Shares a link, a local photo or a remote image to Facebook through ShareDialog, and turns each
 * dialog outcome into ShareCallback2 calls tagged with the FB channel. Every dialog registers on
 * one CallbackManager, and results reach it through onActivityResult, so the host activity has to
 * forward its activity results here. A dialog cancel is reported as an error with no message. The
 * remote-image path first loads a bitmap through the image service and opens the dialog only after
 * that bitmap arrives.
 */
package com.lanlatix.frame.share.channel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.image.listener.ImageListener
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.share.ShareCallback2
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriUtil
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import java.io.File

/**
 * <b>功能说明</b> FacebookShareChannel<br>
 */
internal class FacebookShareChannel : ShareChannelHandler {

    /**
     * Passed with every callback so the caller can tell which channel reported.
     */
    val shareChannel: ShareChannel = ShareChannel.FB

    /**
     * Shared by all dialogs this handler opens; lazy, so it is created on the first share or on
     * the first forwarded result.
     */
    private val callbackManager by lazy{ CallbackManager.Factory.create() }

    /**
     * Returns once the dialog is shown; success or failure arrives later through callbackManager.
     */
    override fun shareLink(activity: Activity, link: String, callback: ShareCallback2) {
        val content = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(link))
            .build()
        val dialog = ShareDialog(activity)
        // Registered before show so that the result routed back through onActivityResult reaches
        // this callback.
        dialog.registerCallback(callbackManager, object : FacebookCallback<Sharer.Result> {
            override fun onCancel() {
                callback.onError(channel = shareChannel)
            }
            override fun onError(error: FacebookException) {
                callback.onError(channel = shareChannel, message = error.message)
            }
            override fun onSuccess(result: Sharer.Result) {
                callback.onSuccess(channel = shareChannel)
            }
        })
        dialog.show(content)
    }

    /**
     * Turns the file path into a URI through FileUriUtil and uses text both as the photo caption
     * and as the hashtag.
     */
    override fun shareLocalImage(activity: Activity, localPath: String, text: String, callback: ShareCallback2) {
        val photo = SharePhoto.Builder()
            .setImageUrl(FileUriUtil.getUri(AppUtil.getApp(), File(localPath)))
            .setCaption(text)
            .build()
        val content = SharePhotoContent.Builder()
            .addPhoto(photo)
            .setShareHashtag(
                ShareHashtag.Builder()
                    .setHashtag(text) // todo hashtag和caption各指定一个
                    .build()
            )
            .build()
        val dialog = ShareDialog(activity)
        dialog.registerCallback(callbackManager, object : FacebookCallback<Sharer.Result> {
            override fun onCancel() {
                callback.onError(channel = shareChannel)
            }
            override fun onError(error: FacebookException) {
                callback.onError(channel = shareChannel, message = error.message)
            }
            override fun onSuccess(result: Sharer.Result) {
                callback.onSuccess(channel = shareChannel)
            }
        })
        dialog.show(content)
    }

    /**
     * Nothing is shown until the image service delivers the bitmap, because the dialog is built
     * only inside onBitmap.
     */
    override fun shareImageText(activity: Activity, imageUrl: String, text: String, callback: ShareCallback2) {
        getImageService().loadBitmap(
            url = imageUrl,
            listener = object : ImageListener {
                override fun onBitmap(bitmap: Bitmap) {
                    // Unlike shareLocalImage, no caption is set here, so text appears only as the
                    // hashtag.
                    val photo = SharePhoto.Builder()
                        .setBitmap(bitmap)
                        .build()
                    val content = SharePhotoContent.Builder()
                        .addPhoto(photo)
                        .setShareHashtag(
                            ShareHashtag.Builder()
                                .setHashtag(text)
                                .build()
                        )
                        .build()
                    val dialog = ShareDialog(activity)
                    dialog.registerCallback(callbackManager, object : FacebookCallback<Sharer.Result> {
                        override fun onCancel() {
                            callback.onError(channel = shareChannel)
                        }
                        override fun onError(error: FacebookException) {
                            callback.onError(channel = shareChannel, message = error.message)
                        }
                        override fun onSuccess(result: Sharer.Result) {
                            callback.onSuccess(channel = shareChannel)
                        }
                    })
                    dialog.show(content)
                }

                // A cancelled image load ends the share with an error before any dialog is opened.
                override fun onCancel() {
                    callback.onError(channel = shareChannel, message = "Failed to fetch image")
                }
            }
        )
    }

    /**
     * Hands results to the shared CallbackManager, which passes them to the callbacks registered
     * by each share method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

}
