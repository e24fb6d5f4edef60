/*
 * Drives an ExoPlayer shown in a StyledPlayerView from lifecycle callbacks. The Builder copies
 * media and playback settings into a helper that holds the view weakly, and observeLifecycle
 * registers that helper. From API 24 (N) up, the player is built on start and released on stop;
 * below that, it is built on resume and released on pause. preparePlayer creates a fresh player
 * each time, so all settings are reapplied after every release.
 */
package com.lanlatix.frame.effect.exoplayer

import android.os.Build
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.lang.ref.WeakReference

class ExoPlayerHelper : DefaultLifecycleObserver {
    /**
     * Held weakly so a helper registered on a lifecycle doesn't keep the view alive; once the view
     * is collected, preparePlayer does nothing.
     */
    private var viewRef: WeakReference<View> = WeakReference(null)
    private var uri: String? = null
    private var scalingMode: Int? = null
    private var repeatMode: Int = Player.REPEAT_MODE_OFF
    private var player: ExoPlayer? = null
    private var playWhenReady = true

    /**
     * Clearing the field lets onResume see that a new player is needed; a second call with no
     * player does nothing.
     */
    fun releasePlayer() {
        player?.release()
        player = null
    }

    private fun getView(): View? {
        return viewRef.get()
    }

    /**
     * Returns early unless the view is alive and is a StyledPlayerView; with no uri there is no
     * media item, and with no scaling mode the player keeps its default.
     */
    private fun preparePlayer() {
        val view = getView() as? StyledPlayerView ?: return
        val context = view.context
        val player = ExoPlayer.Builder(context).build()
        view.player = player
        uri?.let { uriString ->
            val mediaItem = MediaItem.fromUri(uriString)
            player.setMediaItem(mediaItem)
        }
        scalingMode?.let(player::setVideoScalingMode)

        player.playWhenReady = playWhenReady
        player.repeatMode = repeatMode
        player.prepare()
        // Stored only after setup, so releasePlayer and the null check in onResume see a fully
        // configured player.
        this.player = player
    }

    /**
     * 监听 lifecycle
     */
    fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            preparePlayer()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Below API 24 this rebuilds the player on every resume after onPause released it; on 24
        // and up it only retries when onStart left no player, for example because the view was
        // gone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || player == null) {
            preparePlayer()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    class Builder(private val targetView: View)  {
        private var uri: String? = null
        private var scalingMode: Int? = null
        private var repeatMode: Int = Player.REPEAT_MODE_OFF
        private var playWhenReady = true

        fun setUri(uri: String) = apply {
            this.uri = uri
        }

        fun setScalingMode(value: Int) = apply {
            this.scalingMode = value
        }

        fun setRepeatMode(value: Int) = apply {
            this.repeatMode = value
        }

        fun setPlayWhenReady(value: Boolean) = apply {
            this.playWhenReady = value
        }

        /**
         * Each call makes a new helper with the current settings and takes the view reference at
         * that moment.
         */
        fun build(): ExoPlayerHelper {
            val helper = ExoPlayerHelper()
            helper.viewRef = WeakReference(targetView)
            helper.uri = uri
            helper.scalingMode = scalingMode
            helper.repeatMode = repeatMode
            helper.playWhenReady = playWhenReady
            return helper
        }
    }
}
