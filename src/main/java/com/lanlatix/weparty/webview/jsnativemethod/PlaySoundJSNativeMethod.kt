/*
 * Bridge handler for "playSound" that plays either a remote file fetched through the resource
 * downloader or a name passed straight to the sound control. Both paths record the sound on the
 * WebViewHost and map the request's soundType to a SoundType, falling back to SOUND. The remote
 * path runs in the host's lifecycle coroutine scope and stops its sound when the host is
 * destroyed.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.download.manager.getResourceDownloader
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.weparty.App
import app.common.data.Result2
import com.lanlatix.weparty.sound.manager.soundControl
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod
import kotlinx.coroutines.launch

class PlaySoundJSNativeMethod(val webView: WebViewHost) : NativeMethod<PlaySoundReq, Any> {
    override val methodName: String
        get() = "playSound"

    /**
     * Returns without a callback when there is no host callback or the host is inactive.
     */
    override fun handle(data: PlaySoundReq, callback: JSCallback<Any>?) {

        webView.webViewCallback?.let { webViewCallback ->
            if (!webViewCallback.isHostActive()) {
                return
            }
            val soundName = data.soundName
            // A null or empty soundName plays nothing but still resolves at the end.
            if (!soundName.isNullOrEmpty()) {
                // Any name beginning with "http", including https, is treated as a URL.
                if (soundName.startsWith("http")) {
                    // Remote sounds are downloaded first; playback stops when the host is destroyed.
                    webView.webViewCallback?.lifeCycleOwner?.lifecycleScope?.launch {
                        // Suspends until the download ends; any result other than Success is
                        // dropped without playing or reporting.
                        val fileResult = getResourceDownloader().downloadResource(soundName)
                        (fileResult as? Result2.Success)?.data?.let { file ->
                            webView.webViewCallback?.let { webViewCallback ->
                                if (webViewCallback.isHostActive()) {
                                    // Reached only if the host is still active after the download,
                                    // which may have taken a while; a null path from use() skips
                                    // playback.
                                    val filePath = file.use()
                                    if (filePath != null) {
                                        webView.addSound(soundName)
                                        // Plays the downloaded local path rather than the URL,
                                        // using the first SoundType whose type equals
                                        // data.soundType, else SOUND.
                                        App.instance.soundPlayer.playCanInBg(
                                            filePath,
                                            SoundType.entries.firstOrNull { it.type == data.soundType }
                                                ?: SoundType.SOUND,
                                            SoundPriority.NORMAL,
                                            data.loop
                                        )
                                        // Each remote play adds its own observer, which stops
                                        // exactly this filePath on destroy and then removes
                                        // itself.
                                        webView.webViewCallback?.lifeCycleOwner?.lifecycle?.addObserver(
                                            object : DefaultLifecycleObserver {
                                                override fun onDestroy(owner: LifecycleOwner) {
                                                    App.instance.soundPlayer.stop(filePath)
                                                    webView.webViewCallback?.lifeCycleOwner?.lifecycle?.removeObserver(
                                                        this
                                                    )
                                                }
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // Resolves at once, before the download finishes, so the page never learns of
                    // a download or playback failure.
                    callback?.resolve(Any())
                    return
                }
                // Non-URL names go straight to soundControl with the same type lookup and NORMAL
                // priority.
                webView.addSound(soundName)
                soundControl().playSound(
                    soundName,
                    SoundType.entries.firstOrNull { it.type == data.soundType } ?: SoundType.SOUND,
                    SoundPriority.NORMAL,
                    data.loop
                )
            }
            callback?.resolve(Any())
        }
    }
}
