/*
 * Hosts a YouTube WebView player in a room screen and keeps its playback in step with the room's
 * shared video state. initViews builds the WebView and wires the control view's listener, and both
 * loadData and that listener ask the view model to sync video info for the room owner's uid. The
 * observed info is applied through doPlayVideoInfo. User play, pause, stop and progress events are
 * sent back through syncVideoStatus only when canControl() is true, which combines the mic state
 * with an admin flag fed from a LiveData. errorMsg is shared between the error callback and the
 * login observer, which rebuilds the player after a login when the last error was an embedding
 * refusal.
 */
package com.lanlatix.weparty.youtube

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import app.base.Marker
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.youtube.data.RoomVideoPlayStatus
import com.lanlatix.weparty.module.room.data.VideoInfo as VideoInfo2
import com.lanlatix.weparty.module.youtube.data.YoutubeVideoData
import com.lanlatix.weparty.youtube.data.YoutubePlayerError
import app.binding.YoutubePlayerBinding as FragmentVideoPlayerBinding
import com.lanlatix.weparty.youtube.view.YouTubePlayerWebView
import com.lanlatix.weparty.youtube.view.YoutubePlayControlsView
import com.lanlatix.weparty.youtube.viewmodel.YoutubeViewModel
import app.log.Logger3 as Logger
import youtube.link.YoutubeLinkUtil

/**
 * youtube 播放器最外层fragment
 */
class YoutubeFragment : BaseFragment(R.layout.fragment_video_player), Marker {

    companion object {

        private const val TAG = "YoutubeFragment"
    }

    /**
     * Set only by the rebateEnabledLiveData observer and forced to false while the room is not
     * active; canControl() reads it.
     */
    private var adminVideoPermission = false

    /**
     * 播放错误时 原因 版权不允许播放时有特殊操作
     */
    private var errorMsg: String? = null

    /**
     * Stays null when building the WebView throws, in which case no controls are wired to a
     * player.
     */
    private var playerView: YouTubePlayerWebView? = null

    private val binding by viewBinding(FragmentVideoPlayerBinding::bind)

    private val youtubeViewModel by viewModels<YoutubeViewModel>()

    /**
     * Lazy, so requireActivity() runs only on first use in observeViewModel; the result is used
     * through safe calls, so a null return just skips observing the admin permission.
     */
    private val adminPermissionViewModel by lazy {
        RoomModule.getRoomPopupView(requireActivity())
    }

    /**
     * 根据视频信息的播放状态执行相关控制
     */
    private fun doPlayVideoInfo(videoInfo: VideoInfo2?) {
        // A null videoInfo gives a null status and falls through to the last branch.
        val status = videoInfo?.playStatus
        if (status == RoomVideoPlayStatus.PLAYING.status) {
            // 应该正在播放
            with(binding.playerControls) {
                // Info that arrives before the player is ready is not queued; onPlayerStarted and
                // onResume apply the stored videoInfo again later.
                if (isReady()) {
                    updateVideoInfo(videoInfo)
                }
            }
        } else if (status == RoomVideoPlayStatus.PAUSE.status) {
            // 应该暂停
            with(binding.playerControls) {
                // A running player is only paused; a ready player that has never started gets its
                // first load through playVideo; otherwise nothing happens.
                if (hasStarted()) {
                    pausePlayer()
                } else if (isReady()) {
                    // 非播放状态的第一次播放
                    playVideo(videoInfo, false)
                }
            }
        } else {
            // 其他状态 退出播放阶段
            with(binding.playerControls) {
                if (hasStarted()) {
                    // Covers every status other than PLAYING and PAUSE, including null, and acts
                    // only if playback has started.
                    seekToEnd()
                }
            }
        }
    }

    private fun initPlayerView() {
        try {
            // The elvis return leaves initPlayerView when the fragment has no context, leaving
            // playerView as it was.
            playerView = YouTubePlayerWebView(context ?: return)
        } catch (e: Exception) {
            Logger.e(TAG, """initViews, init YouTubePlayerWebView, e:$e""")
            return
        }
        val playerView = playerView ?: return
        playerView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Index 0 makes the WebView the first child, so any other children of playerContainer draw
        // on top of it.
        binding.playerContainer.addView(
            playerView,
            0
        )
        playerView.loadPlayer()
        // Init custom play controls
        binding.playerControls.setYoutubePlayer(playerView)
        // This captures the permission at build time; the admin permission observer and
        // onNewIntent refresh it later.
        binding.playerControls.canControl = canControl()
        binding.playerControls.setOnEventListener(
            object : YoutubePlayControlsView.PlayerEventListener {

                override fun onVideoInfoRequested() {
                    super.onVideoInfoRequested()
                    // A null or 0 owner uid counts as no room, so only a warning is logged and no
                    // sync request is made.
                    RoomModule.getOwnerUid()?.takeIf {
                        it != 0L
                    }?.let {
                        youtubeViewModel.syncVideoInfo(it)
                    } ?: kotlin.run {
                        Logger.w("tag_youtube", "getVideoInfo fail, for roomId is 0")
                    }
                }

                // Opens the add dialog only with permission and without arguments, unlike
                // onAddVideoClicked, which always opens it and passes the permission and a login
                // flag.
                override fun onAddVideoRequested() {
                    if (canControl()) {
                        (Router.instance.createInstanceByPath("/add_youtube") as? BaseDialogFragment)?.show(childFragmentManager)
                    }
                }

                override fun onAddVideoClicked() {
                    // 传参，youtube play 模块请求用户登录
                    (Router.instance.createInstanceByPath("/add_youtube") as? BaseDialogFragment)?.apply {
                        arguments = Bundle().apply {
                            // 是否有权限
                            putBoolean("extra_can_control", canControl())
                            putBoolean("extra_go_login", true)
                        }
                    }?.show(childFragmentManager)
                }

                /**
                 * 错误回调
                 */
                override fun onVideoError(videoData: YoutubeVideoData?, error: String) {
                    super.onVideoError(videoData, error)
                    Logger.w(TAG, """onVideoError, error:$error""")
                    // Kept so the login observer can decide whether to retry; onPlayClicked clears
                    // it.
                    errorMsg = error
                }

                override fun onPlayerStarted() {
                    super.onPlayerStarted()
                    // 播放UI准备好了，准备拿到视频信息同步进行播放了
                    if (!isFragmentActive) {
                        return
                    }
                    // Applies the stored info only while the player is UNSTARTED, so a video that
                    // is already running is not restarted.
                    if (binding.playerControls.currentState == YoutubePlayControlsView.STATE.UNSTARTED) {
                        // youtube视频未开始播放
                        doPlayVideoInfo(youtubeViewModel.videoInfo)
                    }
                }

                override fun onPlaybackProgress(videoData: YoutubeVideoData?, second: Int, second2: Int) {
                    super.onPlaybackProgress(videoData, second, second2)
                    // 播放中上报状态
                    if (!isFragmentActive) {
                        return
                    }
                    if (!canControl()) {
                        // 没有权限，不要执行无谓的更新
                        return
                    }
                    // Each progress tick from a permitted user reports PLAYING with the control
                    // view's current videoProgress.
                    videoData?.let {
                        youtubeViewModel.syncVideoStatus(it, RoomVideoPlayStatus.PLAYING, binding.playerControls.videoProgress)
                    }
                }

                override fun onPlayClicked(videoData: YoutubeVideoData?) {
                    super.onPlayClicked(videoData)
                    // 切换播放状态，视为重置错误
                    errorMsg = null
                    if (!isFragmentActive) {
                        return
                    }
                    if (!canControl()) {
                        // 没有权限，不要执行无谓的状态切换
                        return
                    }
                    if (videoData != null) {
                        youtubeViewModel.syncVideoStatus(videoData, RoomVideoPlayStatus.PLAYING, binding.playerControls.videoProgress)
                    }
                }

                override fun onPauseClicked() {
                    super.onPauseClicked()
                    if (!isFragmentActive) {
                        return
                    }
                    if (!canControl()) {
                        // 没有权限，不要执行无谓的状态切换
                        return
                    }
                    // The pause callback carries no video, so the video comes from the control
                    // view's current videoInfo; nothing is sent if it has none.
                    binding.playerControls.videoInfo?.videoData?.let {
                        youtubeViewModel.syncVideoStatus(it, RoomVideoPlayStatus.PAUSE, binding.playerControls.videoProgress)
                    }

                }

                override fun onStopped(videoData: YoutubeVideoData?) {
                    super.onStopped(videoData)
                    if (!isFragmentActive) {
                        return
                    }
                    if (!canControl()) {
                        // 没有权限，不要执行无谓的状态切换
                        return
                    }
                    videoData?.let {
                        // A stop is always reported with progress 0.
                        youtubeViewModel.syncVideoStatus(it, RoomVideoPlayStatus.STOP, 0)
                    }
                }
            })
    }

    /**
     * 操作总权限
     */
    fun canControl(): Boolean = RoomModule.isSelfOnMic() || adminVideoPermission

    override fun initViews() {
        super.initViews()
        youtubeConfigManager
        initPlayerView()
    }

    override fun loadData() {
        super.loadData()
        // Same uid check as onVideoInfoRequested: a null or 0 uid only logs a warning.
        RoomModule.getOwnerUid()?.takeIf {
            it != 0L
        }?.let {
            youtubeViewModel.syncVideoInfo(it)
        } ?: kotlin.run {
            Logger.w("tag_youtube", "getVideoInfo fail, for roomId is 0")
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every new video info from the view model goes through doPlayVideoInfo, so remote play,
        // pause and stop all share one path.
        youtubeViewModel.videoInfoLiveData.observe(viewLifecycleOwner) {
            // 事件引发的各种视频播放控制
            doPlayVideoInfo(it)
        }
        // 管理员是 是否有权限的收口
        adminPermissionViewModel?.rebateEnabledLiveData?.observe(viewLifecycleOwner) {
            // Even when the flag is true, it is dropped while the room is not active.
            adminVideoPermission = if (RoomModule.isRoomActive()) {
                it
            } else {
                false
            }
            // This writes the full canControl() value, so the mic state is kept as well.
            binding.playerControls.canControl = canControl()
        }
        // The rebuild below runs only when the last error equals EMBEDDING_NOT_ALLOWED_ALT and
        // isGoogleLoggedIn is true.
        youtubeViewModel.booleanLiveData.observePending(viewLifecycleOwner) {
            Logger.e(TAG, "observeViewModel, youtubeLoginSuccess")
            // 登录完成自动重试
            if (errorMsg == YoutubePlayerError.EMBEDDING_NOT_ALLOWED_ALT.toString()
                && YoutubeLinkUtil.isGoogleLoggedIn
            ) {
                // Controls are reset and the old WebView removed before the field is cleared, so
                // initPlayerView builds a fresh player into an empty container.
                binding.playerControls.reset()
                binding.playerContainer.removeAllViews()
                playerView = null
                initPlayerView()
                // With known video data, a copy is passed to setVideoData; otherwise loadData
                // fetches the video info again.
                youtubeViewModel.videoInfo?.videoData?.let {
                    youtubeViewModel.setVideoData(it.copy())
                } ?: kotlin.run {
                    loadData()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 第二次进入需要重新拿数据
        loadData()
        // 重置特殊状态
        binding.playerControls.canControl = canControl()
    }

    override fun onResume() {
        super.onResume()
        // On resume the last known info is applied again, so a state change that arrived while
        // paused reaches the player.
        doPlayVideoInfo(youtubeViewModel.videoInfo)
    }
}
