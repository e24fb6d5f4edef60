/*
 * Embeds a YouTube player in a WebView and drives it by running JavaScript URLs against the page
 * it loads. The page comes from one of three sources, chosen by the player config resolved for the
 * current user: generated HTML, a bundled asset served through an intercepted local host, or a
 * custom URL. Bridge callbacks are turned into Messages and handled on the main looper, where they
 * reach the registered PlayerListener. A 15-second watchdog set by loadPlayer reloads the page
 * once if onPrepared has not arrived. Until onPrepared sets playerInitialized, player commands
 * start a reload instead of running.
 */
package com.lanlatix.weparty.youtube.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import app.common.data.LazyUtils
import app.log.Logger3
import app.webview.jsbridge.JsBridge
import app.youtube.data.ResolvedPlayerConfig
import app.youtube.player.PlayerConfigManager
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.webview.BaseWebView
import com.lanlatix.weparty.webview.CommonWebViewClient
import com.lanlatix.weparty.youtube.data.PlayerLoadType
import java.io.ByteArrayInputStream
import androidx.webkit.WebViewAssetLoader as AssetLoader

class YouTubePlayerWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseWebView(context, attrs, defStyle), YoutubePlayer {
    /**
     * Receives every player event forwarded by the handler; set through setPlayerListener and
     * cleared in destroy, after which events are dropped.
     */
    private var playerListener: PlayerListener? = null
    /**
     * This gates loadJs. The bridge sets it in onPrepared, and loadPlayer and destroy reset it.
     */
    private var playerInitialized = false

    private val TAG = "WebYouTubePlayerView"
    /**
     * Holds the last GiftItem passed to loadPlayer; a null argument keeps the previous one.
     * loadOfficialOrigin reads its baseUrl() and buildHtml reads its methodName().
     */
    private var config: GiftItem = GiftItem.empty()
    /**
     * A 1x1 bitmap used by the chrome client when the platform gives no default video poster; it
     * is recycled and set to null in destroy.
     */
    private var defaultVideoPoster: Bitmap? = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)

    companion object {
        // Message codes for the handler below; each bridge callback posts one of them with its
        // value in Message.obj.
        private const val YTWP_PLAYER_READY = 101
        private const val YTWP_PLAYER_STATE_CHANGE = 102
        private const val YTWP_PLAYER_ERROR = 103
        private const val YTWP_VIDEO_PROGRESS = 104
        private const val YTWP_VIDEO_DURATION_CHANGE = 105
        private const val YTWP_VIDEO_LOADED = 106
    }

    /**
     * Moves bridge callbacks onto the main looper, so the listener runs on the main thread. When
     * obj has the wrong type or is missing, the state falls back to UNSTARTED and numeric values
     * fall back to 0f.
     */
    private val handler:Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                YTWP_PLAYER_READY -> playerListener?.onReady()
                YTWP_PLAYER_STATE_CHANGE -> playerListener?.onStateChange(
                    msg.obj as? YoutubeBridge.STATE ?: YoutubeBridge.STATE.UNSTARTED
                )
                YTWP_PLAYER_ERROR -> playerListener?.onError(msg.obj as? String)
                YTWP_VIDEO_PROGRESS -> playerListener?.onTimeUpdate(
                    msg.obj as? Float ?: 0f
                )
                YTWP_VIDEO_DURATION_CHANGE -> playerListener?.onDurationChange(
                    msg.obj as? Float ?: 0f
                )
                YTWP_VIDEO_LOADED -> playerListener?.onBufferUpdate(msg.obj as? Float ?: 0f)
            }
        }
    }

    // Reloads the player if it has not reported ready in time
    private val timeoutRunnable = Runnable {
        // The runnable is not posted again here, so each loadPlayer call gives at most one
        // automatic reload.
        if (!playerInitialized) {
            Logger3.w(TAG, "player not initialize yet")
            loadByType(currentLoadType)
        }
    }

    /**
     * The asset loader is built on the first request to the local asset host and maps /assets/
     * paths to the app's bundled assets.
     */
    private val assetLoaderLazy = LazyUtils.lazyUnsynchronized {
        AssetLoader.Builder()
            .addPathHandler("/assets/", AssetLoader.AssetsPathHandler(context))
            .build()
    }

    private val assetLoader: AssetLoader
        get() = assetLoaderLazy.value

    /**
     * Resolved again on every read from the current user's uid and country, either of which may be
     * null, so the load type can differ between calls.
     */
    private val currentPlayerConfig: ResolvedPlayerConfig
        get() = PlayerConfigManager.resolvePlayerConfig(ProfileModule.getCurrentUserInfo()?.uid,ProfileModule.getCurrentUserInfo()?.country)

    val currentLoadType: PlayerLoadType
        get() = currentPlayerConfig.loadType

    override fun addSound(soundName: String) {
    }

    override fun createDefaultJsBridge(): JsBridge {
        // Each callback only posts a message, except onPrepared, which also marks the player
        // initialized and cancels the watchdog before it reports ready. onInfo is sent to the
        // listener as an error, and onSeek is sent as a buffer update.
        return YoutubeBridge(object : PlayerListenerAdapter() {
            override fun onTimeUpdate(time: Float) {
                Message.obtain(handler, YTWP_VIDEO_PROGRESS, time).sendToTarget()
            }

            override fun onInfo(debugIg: String?) {
                Logger3.d(TAG, "YoutubeJSCallback, onError: $debugIg")
                Message.obtain(handler, YTWP_PLAYER_ERROR, debugIg).sendToTarget()
            }

            override fun onPrepared() {
                playerInitialized = true
                handler.removeCallbacks(timeoutRunnable)
                handler.sendEmptyMessage(YTWP_PLAYER_READY)
            }

            override fun onStateChange(state: YoutubeBridge.STATE) {
                Message.obtain(handler, YTWP_PLAYER_STATE_CHANGE, state).sendToTarget()
            }

            override fun onSeek(time: Float) {
                Message.obtain(handler, YTWP_VIDEO_LOADED, time).sendToTarget()
            }

            override fun onDurationChange(duration: Float) {
                Message.obtain(handler, YTWP_VIDEO_DURATION_CHANGE, duration)
                    .sendToTarget()
            }
        })
    }

    override fun initWebViewClient() {
        setWebViewClient(object : CommonWebViewClient(this@YouTubePlayerWebView) {
            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                // Local asset host: empty favicon, everything else from bundled assets
                if (request.url.host == "appassets.androidplatform.net") {
                    // The favicon gets an empty response, so it is not looked up among the assets.
                    if (request.url.path == "/favicon.ico") {
                        return WebResourceResponse(
                            "text/html", "UTF-8",
                            ByteArrayInputStream(ByteArray(0))
                        )
                    }
                    // For paths outside /assets/ the asset loader returns null, and the WebView
                    // then loads the request itself.
                    return assetLoader.shouldInterceptRequest(request.url)
                }
                return super.shouldInterceptRequest(view, request)
            }

            // Returning false lets the WebView load every navigation in place.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }
        })
    }

    override fun initWebChromeClient() {
        setWebChromeClient(object : WebChromeClient() {
            override fun getDefaultVideoPoster(): Bitmap? {
                // The platform poster is preferred; the 1x1 bitmap is used only when that is null,
                // and after destroy this may return null.
                return super.getDefaultVideoPoster() ?: defaultVideoPoster
            }
        })
    }

    /**
     * JavaScript is needed for the player page and the bridge, and
     * mediaPlaybackRequiresUserGesture false lets loadVideo start playback without a tap.
     * LOAD_NO_CACHE makes each page load fetch fresh.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun configureSettings() {
        with(settings) {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            mediaPlaybackRequiresUserGesture = false
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }

    fun loadByType(type: PlayerLoadType) {
        when (type) {
            PlayerLoadType.OFFICIAL_ORIGIN -> loadOfficialOrigin()
            PlayerLoadType.ASSETS_HTML -> loadAssetsHtml()
            PlayerLoadType.CUSTOM -> loadCustomPlayer()
            else -> {
            }
        }
    }

    /**
     * Clears playerInitialized before loading, so commands sent before the new page calls
     * onPrepared trigger a reload instead of running. The earlier timeout is removed before a new
     * one is posted, so repeated calls keep only one pending watchdog. With withTimeout false
     * there is no automatic reload.
     */
    fun loadPlayer(config: GiftItem? = null, type: PlayerLoadType? = null, withTimeout: Boolean = true) {
        config?.let {  this@YouTubePlayerWebView.config = it}
        playerInitialized = false
        loadByType(type ?: this.currentLoadType)
        if (withTimeout) {
            handler.removeCallbacks(timeoutRunnable)
            handler.postDelayed(timeoutRunnable, 15 * 1000L)
        }
    }

    fun loadCustomPlayer() {
        val playerConfig: ResolvedPlayerConfig = this.currentPlayerConfig
        // If the resolved config has no URL, nothing is loaded and the player stays uninitialized.
        loadUrl(playerConfig.url?:return)
    }

    /**
     * Scripts are expected as javascript: URLs. When the player is not ready, the script is
     * dropped rather than queued, and the page is loaded again with the current type, so the
     * caller must resend the command after onReady. Otherwise loadUrl is posted to the main
     * looper, which makes this callable from any thread.
     */
    fun loadJs(script: String) {
        Logger3.d(TAG, "loadJs: $script")
        if (!playerInitialized) {
            loadByType(this.currentLoadType)
            Logger3.w(TAG, "player not initialize yet")
            return
        }
        handler.post { loadUrl(script) }
    }

    fun loadAssetsHtml() {
        // This host is the one the interceptor in initWebViewClient serves from bundled assets.
        val url: String =
            "https://appassets.androidplatform.net/assets/youtube_embed.html"
        loadUrl(url)
    }

    fun loadOfficialOrigin() {
        // The generated HTML gets config.baseUrl() as its origin, and no history URL is given.
        loadDataWithBaseURL(config.baseUrl(),buildHtml(),"text/html","utf-8",null)
    }

    /**
     * Builds the page that loads the YouTube iframe API and defines the JavaScript functions that
     * load, pause, play, seek, mute and setVolume call. The page reports ready, state names,
     * errors and duration through window.YoutubeInterface. While a video plays, it sends the
     * current time and loaded fraction every 500 ms, and any state change stops that timer. The
     * methodName() string is inserted unquoted as the playerVars value, so it must be a valid
     * JavaScript expression there.
     */
    fun buildHtml(): String {
        val playerHtmlContent: String =
            """<!DOCTYPE html>
<html lang="en">
    <style type="text/css">
  html, body {
        height:100%;
        width:100%;
        margin:0;
        padding:0;
        background-color: #202020;
        overflow: hidden;
        position: fixed;
  }
</style>
    <head>
        <meta charset="UTF-8">
        <meta name="viewport" content="width=device-width, initial-scale=1.0">
        <meta http-equiv="X-UA-Compatible" content="ie=edge">
        <title>play</title>
        <style>*,body,html,div,p,img{border:0;margin:0;padding:0;}</style>
    </head>
    <body>
        <div id="player"></div>
    </body>
    <script type="text/javascript">

    var tag = document.createElement('script');
    tag.src = "https://www.youtube.com/iframe_api";
    var firstScriptTag = document.getElementsByTagName('script')[0];
    firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);

    var player;
    var timerId;

    function onYouTubeIframeAPIReady() {
        player = new YT.Player('player', {
            height: "100%",
            width: "100%",

            events: {
                'onReady': onPlayerReady,
                'onStateChange': onPlayerStateChange,
                'onError': onPlayerError
            },
            playerVars: <<injectedPlayerVars>>
        });
    }

    function getQueryString(name) {
        var reg = new RegExp("(^|&)"+ name +"=([^&]*)(&|$)");
        var r = window.location.search.substr(1).match(reg);
        if(r != null) {
            return unescape(r[2]);
        }
        return null;
    }

    function onPlayerReady() {
        player.setVolume(100);
        onReady();
    }

    function onPlayerStateChange(event) {
        clearTimeout(timerId);

        switch (event.data) {
            case YT.PlayerState.UNSTARTED:
                onStateChange("UNSTARTED");
            break;
            case YT.PlayerState.CUED:
                onStateChange("CUED");
            break;
            case YT.PlayerState.PLAYING:
                onStateChange("PLAYING");
                window.YoutubeInterface.onVideoDuration( player.getDuration() );
                startSendCurrentTimeInterval();
            break;
            case YT.PlayerState.BUFFERING:
                onStateChange("BUFFERING");
            break;
            case YT.PlayerState.PAUSED:
                onStateChange("PAUSED");
            break;
            case YT.PlayerState.ENDED:
                onStateChange("ENDED");
            break;
        }

        function startSendCurrentTimeInterval() {
            timerId = setInterval(function() {
                window.YoutubeInterface.onCurrentTime( player.getCurrentTime() );
                window.YoutubeInterface.onLoadedFraction( player.getVideoLoadedFraction() );
            }, 500 );
        }
    }

    function onPlayerError(event) {
        onError(event.data);
    }

    function getVideoID(url) {
        url = url.split(/(vi\/|v=|\/v\/|youtu\.be\/|\/embed\/)/);
        return (url[2] !== undefined) ? url[2].split(/[^0-9a-z_\-]/i)[0] : url[0];
    }

    function loadVideoUrl(videoUrl, startSeconds) {
        player.loadVideoById(getVideoID(videoUrl), startSeconds);
    }

    function loadVideo(videoId, startSeconds) {
        player.loadVideoById(videoId, startSeconds);
    }

    function cueVideo(videoId, startSeconds) {
        player.cueVideoById(videoId, startSeconds);
    }

    function playVideo(){
        player.playVideo();
    };

    function pauseVideo(){
        player.pauseVideo();
    };

    function stopVideo(){
        player.stopVideo();
    };

    function seekToVideo(position){
        player.seekTo(position, true);
    };

    function mute() {
        player.mute();
    }

    function unMute() {
        player.unMute();
    }

    function setVolume(volume) {
        player.setVolume(volume);
    }

    function onReady(){
        window.YoutubeInterface.onReady();
    }

    function onStateChange(event){
        window.YoutubeInterface.onStateChange(event);
    }

    function onError(event){
        window.YoutubeInterface.onError(event);
    }

</script>
</html>"""
                .replace("<<injectedPlayerVars>>", config.methodName())
        return playerHtmlContent
    }

    /**
     * The listener is cleared first, so nothing is delivered during teardown. stopVideo runs only
     * if the page has reported ready, and removeCallbacksAndMessages(null) drops both the watchdog
     * and any queued event messages before the WebView is destroyed.
     */
    override fun destroy() {
        playerListener = null
        if (playerInitialized) {
            loadUrl("javascript:stopVideo()")
        }
        playerInitialized = false
        handler.removeCallbacks(timeoutRunnable)
        handler.removeCallbacksAndMessages(null)
        defaultVideoPoster?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
        defaultVideoPoster = null
        super.destroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = false

    /**
     * A negative start is clamped to 0. autoPlay chooses loadVideo, which starts playing, over
     * cueVideo, which only prepares the video.
     */
    override fun load(videoId: String, startSeconds: Int, autoPlay: Boolean) {
        var finalSeconds = startSeconds
        if (finalSeconds < 0) {
            finalSeconds = 0
        }
        // Escape the id so it stays inside the single-quoted JS string literal
        val safeVideoId = videoId.replace("\\", "\\\\").replace("'", "\\'")
        if (autoPlay) {
            loadJs("javascript:loadVideo('" + safeVideoId + "', " + finalSeconds + ")")
        } else {
            loadJs("javascript:cueVideo('" + safeVideoId + "', " + finalSeconds + ")")
        }
    }

    override fun pause() {
        loadJs("javascript:" + "pauseVideo()")
    }

    override fun play() {
        loadJs("javascript:" + "playVideo()")
    }

    override fun seekTo(position: Int) {
        // The position goes unchanged to player.seekTo with allowSeekAhead true.
        loadJs("javascript:" + "seekToVideo(" + position + ")")
    }

    fun setMute(mute: Boolean) {
        if (mute) {
            loadJs("javascript:" + "mute()")
        } else {
            loadJs("javascript:" + "unMute()")
        }
    }

    override fun setPlayerListener(listener: PlayerListener?) {
        playerListener = listener
    }

    override fun setVolume(volumePercent: Int) {
        // The accepted range is 0 to 100 inclusive; other values are logged and ignored, with no
        // clamping.
        if (volumePercent < 0 || volumePercent > 100) {
            Logger3.w(TAG, "Volume must be between 0 and 100")
            return
        }
        loadJs("javascript:" + "setVolume(" + volumePercent + ")")
    }
}
