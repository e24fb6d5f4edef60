/*
 * Sits over a YouTube player as a FrameLayout and turns the player's callbacks (state, time,
 * duration, buffer, ready, error) into its own STATE and into which panel is visible: controls,
 * loading, select-video/error, or the ended mask. User input goes the other way: taps, the
 * play/pause button and two seek bars call the attached YoutubePlayer and report to one
 * PlayerEventListener. currentState, videoProgress and videoDuration are shared by both
 * directions, and progress is scaled to the seek bar against videoDuration. canControl picks owner
 * or guest behaviour and re-renders when set. Until setYoutubePlayer is called, every player call
 * is skipped by its null check.
 */
package com.lanlatix.weparty.youtube.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import activity.setGone as gone
import activity.setVisible
import app.binding.YoutubePlayerControlsBinding
import app.common.data.lazyUnsynchronized
import app.log.Logger3 as Logger
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DateUtils2 as DateUtils
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.VideoInfo
import com.lanlatix.weparty.module.youtube.data.YoutubeVideoData
import com.lanlatix.weparty.youtube.R
import com.lanlatix.weparty.youtube.data.YoutubePlayerError
import com.lanlatix.weparty.youtube.datasource.YoutubeLocalService
import kotlin.math.absoluteValue
import youtube.link.YoutubeLinkUtil

class YoutubePlayControlsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlayerListener {

    /**
     * Read on every access, so it returns the last value stored by setSystemVolume rather than a
     * snapshot.
     */
    private val defaultVolume: Int get() = YoutubeLocalService.volume

    /**
     * Setting it re-renders the current panel at once, so the owner or guest seek bar and strings
     * apply without waiting for a state change.
     */
    var canControl: Boolean = false
        set(value) {
            field = value
            refreshStateView()
        }

    private var youtubePlayer: YoutubePlayer? = null

    /**
     * The player reference is used by every control; registering this view as its listener routes
     * all player events into the override methods below.
     */
    fun setYoutubePlayer(youtubePlayer: YoutubePlayer) {
        this.youtubePlayer = youtubePlayer
        youtubePlayer.setPlayerListener(this)
    }

    interface Callback {
    }

    fun setCallback(callback: Callback?) {
    }

    /**
     * Inflated into this view with attachToRoot true on first access; init() in the constructor
     * touches it, so inflation happens during construction.
     */
    private val binding: YoutubePlayerControlsBinding by lazyUnsynchronized {
        YoutubePlayerControlsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var videoInfo: VideoInfo? = null
        private set

    /**
     * Only setState and reset write it, and onStateChange can drop a repeated PLAYING or a PAUSED
     * after ENDED, so it may differ from the player's raw state.
     */
    var currentState: STATE = STATE.UNSTARTED
        private set
    /**
     * Length in seconds, as formatted by setVideoDuration; 0 makes setProgress put the seek bar at
     * 0.
     */
    private var videoDuration: Float = 0F

    /**
     * Current position in whole seconds.
     */
    var videoProgress: Int = 0
        private set
    /**
     * Multiplied by 100 for secondaryProgress, so a value of 1 fills a bar whose max is 100.
     */
    private var bufferedProgress: Float = 0F
    private val uiHandler by lazyUnsynchronized { Handler(Looper.getMainLooper()) }
    /**
     * One shared Runnable instance, so removeCallbacks cancels exactly the pending hide.
     */
    private val hideControlsTask = Runnable { hideControls() }
    /**
     * Set to true by onReady; reset does not clear it.
     */
    private var playerReady: Boolean = false
    private val thumbDrawable by lazyUnsynchronized { ResourceUtil.getDrawable(R.drawable.player_seekbar_thumb) }
    private var eventListener: PlayerEventListener? = null

    /**
     * Only onAddVideoRequested has no default body and must be implemented.
     */
    interface PlayerEventListener {
        fun onAddVideoRequested()
        fun onVideoInfoRequested() {}
        fun onPlayerStarted() {}
        fun onPlayRequested() {}
        fun onPauseClicked() {}
        fun onAddVideoClicked() {}
        fun onPaused(data: YoutubeVideoData?) {}
        fun onStopped(data: YoutubeVideoData?) {}
        fun onPlayClicked(data: YoutubeVideoData?) {}
        fun onPlaybackProgress(data: YoutubeVideoData?, progress: Int, max: Int) {}
        fun onVolumeChanged(volume: Int) {}
        fun onVideoError(data: YoutubeVideoData?, error: String) {}
    }

    enum class STATE {
        UNSTARTED,
        CUED,
        BUFFERING,
        PLAYING,
        PAUSED,
        ENDED
    }

    init {
        init()
    }

    private fun onBackClick(view: View) {
        eventListener?.onVideoInfoRequested()
    }

    fun setOnEventListener(listener: PlayerEventListener) {
        this.eventListener = listener
    }

    /**
     * Hides every panel, then pushes the current fields into the views; on the constructor call
     * duration and progress are 0, so both times show a formatted zero and the bar is empty.
     */
    fun init() {
        initListeners()
        hideSelectVideo()
        hideControls()
        hideLoading()
        hideErrorPanel()
        setVideoDuration(videoDuration)
        setProgress(videoProgress)
        setBufferedProgress(bufferedProgress)
    }

    fun initListeners() {
        binding.apply {
            // tap to show/hide the controls
            root.setOnClickListener { v -> onPlayAreaClick(v) }
            playIv.setOnClickListener { v -> onPlayPauseClick(v) }
            syncIc.setOnClickListener { v -> onBackClick(v) }
            selectVideoCl.setOnClickListener { v -> onForwardClick(v) }
            selectVideoSmallCl.setOnClickListener { v -> onBackwardClick(v) }
            guideLogin.root.setOnClickListener { v -> onFullscreenClick(v) }
            setupSeekBars()
        }
    }

    private fun setupSeekBars() {
        binding.apply {
            // volume control
            volumeSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only a user drag changes the player volume and reports it; programmatic
                    // progress changes only update the icon below.
                    if (fromUser) {
                        youtubePlayer?.setVolume(progress)
                        eventListener?.onVolumeChanged(progress)
                        scheduleAutoHide()
                    }
                    // The icon shows mute only at exactly 0.
                    volumeIc.setImageResource(if (progress == 0) R.drawable.youtube_video_volume_mute_ic else R.drawable.youtube_video_volume_open_ic)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // don't hide when interacting with seekbar
                    uiHandler.removeCallbacks(hideControlsTask)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Stores the final volume in YoutubeLocalService, which defaultVolume and
                    // onReady read later; it falls back to 100 when seekBar is null.
                    setSystemVolume(seekBar?.progress ?: 100)
                }

            })
            // The listener is already set, so this fires onProgressChanged with fromUser false,
            // which only updates the icon.
            volumeSeekbar.progress = defaultVolume
            volumeIc.setImageResource(if (volumeSeekbar.progress == 0) R.drawable.youtube_video_volume_mute_ic else R.drawable.youtube_video_volume_open_ic)

            // playback position
            playSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // don't hide the controls while scrubbing
                        scheduleAutoHide()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // don't hide when interacting with seekbar
                    uiHandler.removeCallbacks(hideControlsTask)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // Converts the bar position to seconds: progress 50 of max 100 on a 240-second
                    // video gives 120, and 100 of 100 gives 240, which the next line turns into
                    // 239.
                    val position = seekBar.progress * videoDuration / seekBar.max
                    // stay one second before the end so the video does not finish right away
                    videoProgress = (if (position > 0 && position == videoDuration) position - 1 else position).toInt()
                    setProgress(videoProgress)
                    youtubePlayer?.seekTo(videoProgress)
                    scheduleAutoHide()
                    // Reports the raw bar value and max, not seconds.
                    eventListener?.onPlaybackProgress(videoInfo?.videoData, seekBar.progress, seekBar.max)
                }

            })
        }
    }

    private fun onPlayAreaClick(view: View) {
        // Taps only act while playing or buffering; in any other state a tap does nothing.
        if (isPlayingOrBuffering() && binding.playControlsCl.visibility == View.VISIBLE) {
            hideControls()
        } else if (isPlayingOrBuffering()) {
            showControls()
        }
    }

    private fun onPlayPauseClick(view: View) {
        // play/pause toggle
        if (isPlaying()) {
            youtubePlayer?.pause()
            eventListener?.onPauseClicked()
        } else {
            // With no videoInfo nothing is played, but onPlayRequested still fires.
            videoInfo?.let { video ->
                if (currentState == STATE.UNSTARTED) {
                    youtubePlayer?.play()
                } else {
                    seekAndPlay(video.getStartSecond(isPlay = true), true)
                    eventListener?.onPlaybackProgress(videoInfo?.videoData, binding.playSeekbar.progress, binding.playSeekbar.max)
                }
            }
            eventListener?.onPlayRequested()
        }
    }

    private fun onForwardClick(view: View) {
        eventListener?.onAddVideoRequested()
    }

    private fun onBackwardClick(view: View) {
        eventListener?.onAddVideoRequested()
    }

    private fun onFullscreenClick(view: View) {
        eventListener?.onAddVideoClicked()
    }

    /**
     * Always cancels the pending hide first, so repeated calls push the deadline back; it re-arms
     * only in PLAYING, so paused controls stay up.
     */
    fun scheduleAutoHide(delayMillis: Long = 3000L) {
        uiHandler.removeCallbacks(hideControlsTask)
        if (isPlaying()) {
            uiHandler.postDelayed(hideControlsTask, delayMillis)
        }
    }

    fun isPlaying(): Boolean = currentState == STATE.PLAYING

    fun isBuffering(): Boolean = currentState == STATE.BUFFERING

    fun isPlayingOrBuffering(): Boolean = currentState == STATE.PLAYING || currentState == STATE.BUFFERING

    fun isReady(): Boolean = playerReady

    fun hasStarted(): Boolean = currentState != STATE.UNSTARTED

    override fun onTimeUpdate(time: Float) {
        setProgress(time.toInt())
    }

    override fun onDurationChange(duration: Float) {
        setVideoDuration(duration)
    }

    override fun onStateChange(state: YoutubeBridge.STATE) {
        // Logs the state from before this update.
        Logger.d("tag_youtube_controls", "onStateChange1: $currentState")
        when (state) {
            YoutubeBridge.STATE.UNSTARTED -> setState(STATE.UNSTARTED)
            YoutubeBridge.STATE.BUFFERING -> setState(STATE.BUFFERING)
            YoutubeBridge.STATE.CUED -> setState(STATE.CUED)
            YoutubeBridge.STATE.PLAYING -> {
                // A repeated PLAYING is dropped when RoomModule asks for it, the owner variant
                // only when canControl is true. Otherwise onPlayClicked fires before setState, so
                // the listener still sees the old currentState.
                if (RoomModule.shouldSkipOwnerPlayingState() && canControl && isPlaying()) {
                    return
                }
                if (RoomModule.shouldSkipPlayingState() && isPlaying()) {
                    return
                }
                eventListener?.onPlayClicked(videoInfo?.videoData)
                setState(STATE.PLAYING)
            }
            YoutubeBridge.STATE.ENDED -> {
                // Unlike PLAYING, the state is set first, so onStopped sees ENDED.
                setState(STATE.ENDED)
                eventListener?.onStopped(videoInfo?.videoData)
            }
            YoutubeBridge.STATE.PAUSED -> {
                // A PAUSED arriving after ENDED is ignored, so the ended mask and select panel
                // stay.
                if (currentState != STATE.ENDED) {
                    setState(STATE.PAUSED)
                    eventListener?.onPaused(videoInfo?.videoData)
                }
            }
            else -> Logger.d("tag_youtube_controls", "onStateChange unknown state: $state")
        }
    }

    override fun onReady() {
        playerReady = true
        // Applies the stored volume as soon as the player is ready.
        youtubePlayer?.setVolume(defaultVolume)
        eventListener?.onPlayerStarted()
    }

    override fun onError(error: String?) {
        // A null error becomes an empty string for both the display and the listener.
        val errorString = error ?: ""
        showError(errorString)
        eventListener?.onVideoError(videoInfo?.videoData, errorString)
    }

    override fun onBufferUpdate(progress: Float) {
        setBufferedProgress(progress)
    }

    /** The room's video as it plays now (YoutubeFragment, on the room's PLAYING state once the player is ready). */
    fun updateVideoInfo(video: VideoInfo?) = playVideo(video)

    /**
     * Ignores a missing or blank id. For the same id: with matching live/audio flags and errorMsg
     * it returns while playing; with a different errorMsg while playing or buffering it seeks to
     * the start second. If it is still playing or buffering after that, it only resyncs on a drift
     * over 2 seconds. Any other case loads the video afresh.
     */
    fun playVideo(video: VideoInfo?, autoPlay: Boolean = true) {
        if (video?.videoData == null || video.videoData?.videoId?.isBlank() == true) {
            Logger.d("tag_youtube_controls", "play, video id is blank, video:$video")
            return
        }
        if (video.videoData?.videoId == videoInfo?.videoData?.videoId) {
            if (videoInfo?.isLive == video.isLive && videoInfo?.isAudio == video.isAudio) {
                if (videoInfo?.errorMsg == video.errorMsg) {
                    if (isPlaying()) {
                        return
                    }
                } else if (isPlayingOrBuffering()) {
                    val startSecond = video.getStartSecond()
                    Logger.d("tag_youtube_controls", "video(${video.videoData?.videoId}) is playing, seek to $startSecond")
                    seekAndPlay(startSecond, autoPlay)
                    return
                }
            }
            if (isPlayingOrBuffering()) {
                val startSecond = video.getStartSecond()
                Logger.d("tag_youtube_controls", "video buffer(${video.videoData?.videoId}) is playing, seek to $startSecond")
                // Resyncs only when the start lies inside the video and autoPlay is set: start 100
                // with progress 97 differs by 3 and seeks, while progress 99 does not.
                if (startSecond < videoDuration && autoPlay && (video.getStartSecond() - videoProgress).absoluteValue > 2) {
                    setProgress(startSecond)
                    youtubePlayer?.seekTo(startSecond)
                }
                return
            }
        }
        // videoInfo is replaced before load, so callbacks caused by the load refer to the new
        // video.
        videoInfo = video
        Logger.d("tag_youtube_controls", "play video(${video.videoData?.videoId}), startSecond:${video.getStartSecond()}")
        val startSecond = video.getStartSecond()
        youtubePlayer?.load(video.videoData?.videoId ?: "", startSecond, autoPlay)
        // Uses the duration stored with the video until the player reports its own through
        // onDurationChange.
        setVideoDuration((video.videoData?.videoDuration ?: 0L).toFloat())
        setProgress(startSecond)
    }

    fun pausePlayer() {
        youtubePlayer?.pause()
    }

    fun setSystemVolume(volume: Int) {
        YoutubeLocalService.volume = volume
    }

    /**
     * currentState is written before the UI changes so that scheduleAutoHide, called through
     * showControls, sees the new state; for CUED it therefore arms no hide. UNSTARTED leaves the
     * panels as they are.
     */
    fun setState(state: STATE) {
        currentState = state
        when (state) {
            STATE.CUED -> {
                showControls()
            }
            STATE.BUFFERING -> {
                showLoadingState()
            }
            STATE.PLAYING -> {
                binding.playIv.setImageResource(R.drawable.youtube_video_pause_ic)
                // show video
                hideLoading()
                hideVideoMask()
                // Once playing, the controls come back only through a tap in onPlayAreaClick.
                hideControls()
            }
            STATE.PAUSED -> {
                binding.playIv.setImageResource(R.drawable.youtube_video_play_ic)
                showControls()
                // cancel the pending auto-hide
                uiHandler.removeCallbacks(hideControlsTask)
            }
            STATE.ENDED -> {
                // video ended, hide controls
                showSelectVideo()
                hideControls()
                showVideoMask()
            }
            else -> {
            }
        }
    }

    fun seekToEnd() {
        // Seeks to the duration truncated to whole seconds.
        youtubePlayer?.seekTo(videoDuration.toInt())
    }

    fun seekAndPlay(pos: Int, autoPlay: Boolean) {
        youtubePlayer?.seekTo(pos)
        setProgress(pos)
        // play is called only when the position is before the end and autoPlay is set; otherwise
        // it only seeks.
        if (pos < videoDuration && autoPlay) {
            youtubePlayer?.play()
        }
    }

    private fun setVideoDuration(duration: Float) {
        // The seek bar is not rescaled here; the new duration is used from the next setProgress.
        binding.durationTv.text = DateUtils.formatSecondsDuration(duration.toLong())
        videoDuration = duration
    }

    fun setProgress(progress: Int) {
        videoProgress = progress
        // Also stores the second in videoInfo, so the position stays with the video object.
        videoInfo?.setCurrentSecond(progress)
        binding.apply {
            // update progress bar and timing TextViews
            curTimeTv.text = DateUtils.formatSecondsDuration(videoProgress.toLong())
            // Assumes a bar max of 100: 60 seconds of a 240-second video gives 25.
            playSeekbar.progress = if (videoDuration > 0) ((videoProgress / videoDuration) * 100).toInt() else 0
        }
    }

    private fun setBufferedProgress(progress: Float) {
        bufferedProgress = progress
        binding.apply {
            playSeekbar.secondaryProgress = (bufferedProgress * 100).toInt()
        }
    }

    fun showLoadingState() {
        hideSelectVideo()
        hideErrorPanel()
        hideControls()
        binding.loadingCl.setVisible()
        if (canControl) {
            // The loading text depends on canControl.
            binding.loadingVideoTv.text = ResourceUtil.getString(R.string.youtube_video_loading_owner)
        } else {
            binding.loadingVideoTv.text = ResourceUtil.getString(R.string.youtube_video_loading)
        }
    }

    fun showError(error: String) {
        hideControls()
        hideLoading()
        binding.selectVideoCl.setVisible()
        // The login guide is shown only for EMBEDDING_NOT_ALLOWED_ALT while no Google login is
        // present, with empty text; otherwise the error string is inserted into an owner or guest
        // message.
        if (error == YoutubePlayerError.EMBEDDING_NOT_ALLOWED_ALT.toString() && !YoutubeLinkUtil.isGoogleLoggedIn) {
            binding.guideLogin.root.setVisible()
            binding.selectVideoTv.text = ""
        } else {
            binding.guideLogin.root.gone()
            if (canControl) {
                binding.selectVideoTv.text = ResourceUtil.getString(R.string.youtube_video_play_error_owner, error)
            } else {
                binding.selectVideoTv.text = ResourceUtil.getString(R.string.youtube_video_play_error, error)
            }
        }
    }

    fun showSelectVideo() {
        hideControls()
        hideLoading()
        hideErrorPanel()
        binding.selectVideoCl.setVisible()
        if (canControl) {
            binding.selectVideoTv.text = ResourceUtil.getString(R.string.youtube_select_a_video)
        } else {
            binding.selectVideoTv.text = ResourceUtil.getString(R.string.youtube_wait_to_play_a_video)
        }
    }

    fun showControls() {
        hideSelectVideo()
        hideLoading()
        hideErrorPanel()
        // show the controls
        binding.playControlsCl.setVisible()
        if (canControl) {
            // Owners get a draggable seek bar and visibleGroup; guests get a disabled bar with no
            // thumb and the syncIc button, whose click calls onVideoInfoRequested.
            binding.apply {
                visibleGroup.setVisible()
                playSeekbar.thumb = thumbDrawable
                playSeekbar.isEnabled = true
                syncIc.visibility = GONE
            }
        } else {
            binding.apply {
                visibleGroup.gone()
                playSeekbar.thumb = null
                playSeekbar.isEnabled = false
                syncIc.visibility = VISIBLE
            }
        }
        // Arms the auto-hide only while PLAYING.
        scheduleAutoHide()
    }

    fun hideControls() {
        binding.playControlsCl.gone()
        // cancel the pending auto-hide
        uiHandler.removeCallbacks(hideControlsTask)
    }

    private fun hideVideoMask() {
        binding.vVideoMask.gone()
    }

    private fun hideLoading() {
        binding.loadingCl.gone()
    }

    private fun hideSelectVideo() {
        binding.selectVideoCl.gone()
    }

    private fun hideErrorPanel() {
        // Only the login guide is hidden here; error text lives in selectVideoCl, which
        // hideSelectVideo hides.
        binding.guideLogin.root.gone()
    }

    private fun showVideoMask() {
        binding.vVideoMask.setVisible()
    }

    /**
     * Rebuilds the panel from currentState alone; UNSTARTED and ENDED both show the select panel,
     * and the video mask is left as it is.
     */
    fun refreshStateView() {
        if (isPlaying() || currentState == STATE.PAUSED || currentState == STATE.CUED) {
            showControls()
        } else if (isBuffering()) {
            showLoadingState()
        } else {
            showSelectVideo()
        }
    }

    /**
     * Clears state and video without setState or any player call, then shows loading;
     * videoProgress and videoDuration keep their values until the next playVideo or player
     * callback.
     */
    fun reset() {
        currentState = STATE.UNSTARTED
        videoInfo = null
        showLoadingState()
    }
}
