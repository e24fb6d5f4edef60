/*
 * Coordinates outgoing shares and share-link creation, and reads incoming dynamic-link intents.
 * Each share call first checks that an installed activity accepts ACTION_SEND for the needed MIME
 * type and belongs to a package matching the channel. It then hands the work to a new channel
 * handler, which is kept so that a later onActivityResult can be routed back to it. Share links
 * come from either the AppsFlyer invite generator or Firebase Dynamic Links, chosen by a flag, and
 * each request waits inside a timed suspension. The callback variant runs that work in a coroutine
 * and turns a failure into an empty string, while link settings come from the shared provider in
 * the companion.
 */
package com.lanlatix.frame.share

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.common.data.Result2
import app.common.data.ServerError
import app.log.Logger3
import com.lanlatix.frame.base.CommonTimeoutError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.share.channel.FacebookShareChannel
import com.lanlatix.frame.share.channel.IntentShareChannel
import com.lanlatix.frame.share.channel.ShareChannelHandler
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.frame.util.AppUtil
import com.appsflyer.share.LinkGenerator
import com.appsflyer.share.ShareInviteHelper
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.googleAnalyticsParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Implements ShareService on top of BaseFrame; generalShareLinkAsync launches its work on this
 * instance's own coroutine scope.
 */
class ShareManager : BaseFrame<FrameCallback>(), ShareService {

    companion object {
        /**
         * Global and mutable, shared by every ShareManager. The Firebase path reads the URI
         * prefix, domain, fallback URL and app name from it on each call, so replacing it affects
         * only links built afterwards.
         */
        var provider: ShareConfig = DefaultShareConfig()
    }

    /**
     * Weak view of the most recent handler, which is what onActivityResult reads; it stays
     * resolvable because lastChannelHandler points at the same object.
     */
    private var lastChannel: WeakReference<ShareChannelHandler>? = null
    private var lastChannelHandler: ShareChannelHandler? = null

    /**
     * Reports null only for a null intent. A resolved dynamic link wins; when Firebase finds none
     * or fails, the intent's raw data URI is passed on instead, and that may itself be null. The
     * callback fires later from the Task listeners, not before this method returns.
     */
    override fun handleDynamicLinkIntent(intent: Intent?, callback: ShareCallback) {
        if ( intent == null ){
            callback.onResult(null)
            return
        }
        val pendingDynamicLinkData = Firebase.dynamicLinks.getDynamicLink(intent)
        pendingDynamicLinkData.addOnSuccessListener { dynamicLinkData ->
            if (dynamicLinkData != null) {
                Logger3.i("tag_share", "getDynamicLink, deeplink:" + dynamicLinkData.link)
                callback.onResult(dynamicLinkData.link)
            } else {
                Logger3.w("tag_share","getDynamicLink, null")
                callback.onResult(intent.data)
            }
        }
        pendingDynamicLinkData.addOnFailureListener(
            OnFailureListener { e ->
                Logger3.w("tag_share","handleDynamicLinkIntent, getDynamicLink failed, e:$e")
                callback.onResult(intent.data)
            }
        )
    }

    override fun shareLinkToChannel(activity: Activity, channel: ShareChannel, localPath: String, text: String, callback: ShareCallback2) {
        // A channel with an empty package name skips this check. Otherwise a missing target ends
        // the share here with error code 1, and no handler is created or remembered.
        if (!hasResolvableShareTarget(channel, "image/*")) {
            callback.onError(channel, 1)
            return
        }
        // A fresh handler is made for each share, so no state from an earlier share carries over.
        val shareChannel = createChannel(channel)
        shareChannel.shareLocalImage(activity, localPath, text, callback)
        // Held strongly until the next share replaces it. It exists solely to
        // receive onActivityResult for the share just started.
        lastChannelHandler = shareChannel
        lastChannel = WeakReference(shareChannel)
    }

    override fun shareImageToChannel(activity: Activity, channel: ShareChannel, link: String, callback: ShareCallback2) {
        // This path checks for text/plain receivers, unlike the two paths that check for image
        // receivers.
        if (!hasResolvableShareTarget(channel, "text/plain")) {
            callback.onError(channel, 1)
            return
        }
        val shareChannel = createChannel(channel)
        shareChannel.shareLink(activity, link, callback)
        lastChannelHandler = shareChannel
        lastChannel = WeakReference(shareChannel)
    }

    override fun sharePhotoToChannel(activity: Activity, channel: ShareChannel, imageUrl: String, text: String, callback: ShareCallback2) {
        if (!hasResolvableShareTarget(channel, "image/*")) {
            callback.onError(channel, 1)
            return
        }
        val shareChannel = createChannel(channel)
        shareChannel.shareImageText(activity, imageUrl, text, callback)
        lastChannelHandler = shareChannel
        lastChannel = WeakReference(shareChannel)
    }

    /**
     * Only picks the backend. The AppsFlyer path can return a Failure on timeout or error, while
     * the Firebase path falls back to a long link instead.
     */
    override suspend fun createDynamicLink(
        activity: Activity,
        shareType: String,
        deepLink: String,
        metaTitle: String,
        metaDesc: String,
        metaImageUrl: String,
        minimumVersion: Int,
        dynamicLinkType: DynamicLinkType,
        shouldTriggerAppsFlyerPeersonalizedDeepLink: Boolean
    ): Result2<String> = if (shouldTriggerAppsFlyerPeersonalizedDeepLink) {
        generalShareLinkByAppsFlyer(
            activity,
            shareType,
            deepLink,
            metaTitle,
            metaDesc,
            metaImageUrl,
            minimumVersion,
            dynamicLinkType
        )
    } else {
        generalShareLinkByFirebase(
            activity,
            shareType,
            deepLink,
            metaTitle,
            metaDesc,
            metaImageUrl,
            minimumVersion,
            dynamicLinkType
        )
    }

    override fun generalShareLinkAsync(
        activity: Activity,
        source: String,
        deeplink: String,
        metaTitle: String,
        metaDesc: String,
        metaImageUrl: String,
        minVersion: Int,
        dynamicLinkType: DynamicLinkType,
        useAppsFlyer: Boolean,
        callback: (link: String) -> Unit
    ) {
        // A Failure becomes an empty string, so callers must treat "" as no link. The callback
        // runs inside the launched coroutine, not on the caller's stack.
        launch {
            when (val result = createDynamicLink(
                activity,
                source,
                deeplink,
                metaTitle,
                metaDesc,
                metaImageUrl,
                minVersion,
                dynamicLinkType,
                useAppsFlyer
            )) {
                is Result2.Failure -> {
                    callback.invoke("")
                }
                is Result2.Success -> {
                    callback.invoke(result.data)
                }
            }
        }
    }


    /**
     * Matching is a substring test against lowercase package names, so a key "example" accepts
     * "com.example.app". A null package manager, or no ACTION_SEND receivers for the MIME type,
     * gives false.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun hasResolvableShareTarget(channel: ShareChannel, mimeType: String): Boolean {
        val channelKey = channel.packageName
        if (channelKey.isEmpty()) {
            return true
        }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
        }
        val resolveInfo = AppContextHolder.packageManager?.queryIntentActivities(intent, 0)
        if (!resolveInfo.isNullOrEmpty()) {
            return resolveInfo.any {
                it.activityInfo.packageName.lowercase(Locale.ENGLISH).contains(channelKey)
            }
        }
        return false
    }



    private suspend fun generalShareLinkByAppsFlyer(
        activity: Activity,
        source: String,
        deepLink: String,
        metaTitle: String,
        metaDesc: String,
        metaImageUrl: String,
        minimumVersion: Int,
        dynamicLinkType: DynamicLinkType
    ) : Result2<String> {
        // Empty metadata becomes a single space rather than being dropped, so each af_og parameter
        // is always added.
        val titleDefault = " "
        val descriptionDefault = " "
        val imageDefault = " "
        val title = metaTitle.takeIf { it.isNotEmpty() } ?: titleDefault
        val description = metaDesc.takeIf { it.isNotEmpty() } ?: descriptionDefault
        val image = metaImageUrl.takeIf { it.isNotEmpty() } ?: imageDefault
        val linkGenerator = ShareInviteHelper.generateInviteUrl(activity.applicationContext)
        // The deep link goes into both deep_link_value and af_dp, and the source becomes pid.
        linkGenerator.addParameter("deep_link_value", deepLink)
        linkGenerator.addParameter("af_dp", deepLink)
        linkGenerator.addParameter("af_og_title", title)
        linkGenerator.addParameter("af_og_description", description)
        linkGenerator.addParameter("af_og_image", image)
        linkGenerator.addParameter("pid", source)

        // After 15 seconds the suspension is cancelled and the result is a CommonTimeoutError
        // Failure. A late listener call then finds the continuation inactive and does nothing.
        return withTimeoutOrNull(15000L) {
            suspendCancellableCoroutine<Result2<String>> { cont ->
                val listener = AppsFlyerLinkListener(cont)
                linkGenerator.generateLink(activity.applicationContext, listener)
            }
        } ?: Result2.Failure(CommonTimeoutError())
    }

    /**
     * Bridges AppsFlyer's callback into the suspended coroutine: a link resumes it with Success,
     * and an error message resumes it with a ServerError Failure.
     */
    private class AppsFlyerLinkListener(
        private val continuation: Continuation<Result2<String>>
    ): LinkGenerator.ResponseListener {
        override fun onResponse(link: String) {
            Logger3.i("tag_share", "AppFlyer LinkGenerator Share invite link: $link")
            if (continuation.context.isActive) {
                continuation.resume(Result2.Success(link))
            }
        }

        override fun onResponseError(errorMessage: String) {
            Logger3.i("tag_share", "AppFlyer LinkGenerator onResponseError called: $errorMessage")
            if (continuation.context.isActive) {
                continuation.resume(Result2.Failure(ServerError(errorMessage)))
            }
        }
    }

    /**
     * Facebook gets its own handler; every other channel shares through an Intent.
     */
    private fun createChannel(channel: ShareChannel): ShareChannelHandler = when(channel) {
        ShareChannel.FB -> FacebookShareChannel()
        else -> IntentShareChannel(channel)
    }

    private suspend fun generalShareLinkByFirebase(activity: Activity, source: String, deepLink: String, metaTitle: String, metaDesc: String, metaImageUrl: String, minVersion: Int, dynamicLinkType: DynamicLinkType): Result2<String> {
        val realLinkUri =
            Uri.parse("https://${provider.getUriPrefix()}")
                .buildUpon()
                .appendQueryParameter("link", URLEncoder.encode(deepLink, "UTF-8"))
                .build()

        val domainPrefix = provider.buildDynamicLink(dynamicLinkType)
        // Long link, used when shortening fails or times out
        val defaultLink = Firebase.dynamicLinks.dynamicLink {
            link = realLinkUri
            domainUriPrefix = domainPrefix
            // The long link carries no minimum version and no social meta tags; those go only on
            // the short-link request.
            androidParameters(AppUtil.application.packageName) {
            }
            iosParameters(provider.getFallbackUrl()) {
                appStoreId = provider.getAppName()
            }
            googleAnalyticsParameters {
                this.source = source
            }
        }.uri.toString()

        // Every outcome here is a Success: a short link on success, or the long link on failure or
        // after 5 seconds. Both listeners are tied to the activity, so if it stops first they are
        // removed and the timeout supplies the long link.
        return withTimeoutOrNull(5000L) {
            suspendCancellableCoroutine<Result2<String>> { continuation ->
                Firebase.dynamicLinks.shortLinkAsync {
                    link = realLinkUri
                    domainUriPrefix = provider.buildDynamicLink(dynamicLinkType)
                    androidParameters(AppUtil.application.packageName) {
                        minimumVersion = minVersion
                    }
                    iosParameters(provider.getFallbackUrl()) {
                        appStoreId = provider.getAppName()
                    }
                    socialMetaTagParameters {
                        title = metaTitle
                        description = metaDesc
                        imageUrl = Uri.parse(metaImageUrl)
                    }
                    googleAnalyticsParameters {
                        this.source = source
                    }
                }.addOnSuccessListener(activity) {
                    if (continuation.context.isActive) {
                        continuation.resume(Result2.Success(it.shortLink.toString()))
                    }
                }.addOnFailureListener(activity, FirebaseFailureListener(continuation, defaultLink))
            }
        } ?: Result2.Success(defaultLink)
    }

    /**
     * Turns a shortening failure into a Success carrying the prebuilt long link, so callers cannot
     * tell the two cases apart by result type.
     */
    private class FirebaseFailureListener(
        private val continuation: Continuation<Result2<String>>,
        private val defaultLink: String
    ) : OnFailureListener {
        override fun onFailure(exception: Exception) {
            if (continuation.context.isActive) {
                continuation.resume(Result2.Success(defaultLink))
            }
        }
    }

    /**
     * Results are forwarded to the handler from the most recently started share, whatever the
     * request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Does nothing when no share has started.
        lastChannel?.get()?.onActivityResult(requestCode, resultCode, data)
    }
}
