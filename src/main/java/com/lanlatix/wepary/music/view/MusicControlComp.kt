/*
 * Runs a music control bar: its buttons and seek bar send user actions to a MusicViewModel, and
 * observers on that view model's play state, progress and play mode redraw the bar. onCreate sets
 * the listeners, starts observing, then calls refreshState so the bar shows the view model's
 * current values before any new event arrives. The volume button toggles a bubble popup whose seek
 * bar sets the volume. The popup and its binding are the component's only mutable state, and a
 * non-null popup means one is showing.
 */
package com.lanlatix.wepary.music.view

import viewutil.ViewVisibilityUtil
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.TimeFormatUtil
import com.lanlatix.weparty.music.data.MusicPlayMode
import com.lanlatix.weparty.music.stat.MusicStatEvent
import com.lanlatix.weparty.room.RoomContext
import com.lanlatix.weparty.room.sdk.data.RoomType
import com.lanlatix.wepary.music.R
import com.lanlatix.wepary.music.viewmodel.MusicViewModel
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import viewmodel.ToastHelper as ResultHandler
import music.MusicItem
import databinding.FamilyRankGroup
import databinding.ModeCheckButtonBinding
import bubble.BubblePopup
import bubble.BubblePopupFactory

class MusicControlComp(lifecycleOwner: LifecycleOwner, private val binding: ModeCheckButtonBinding): ViewComponent(lifecycleOwner) {
    /**
     * The view model is scoped to the activity, so this component shares its instance with
     * anything else in that activity; getActivity()!! throws if the component is not attached when
     * the delegate is first read.
     */
    private val musicViewModel by viewModels<MusicViewModel>({ getActivity()!! })
    private var popupBinding: FamilyRankGroup? = null

    /**
     * Non-null exactly while a popup is showing; togglePopup and the dismiss listener both reset
     * it, so the next volume tap opens a fresh popup.
     */
    private var popup: BubblePopup? = null

    override fun onCreate() {
        super.onCreate()
        binding.apply {
            playPause.setOnClickListener {
                // Only PLAY counts as playing here, so PAUSE, STOP or any other state makes a tap
                // resume playback.
                if (musicViewModel.playState == MediaMusicPlayState.PLAY) {
                    musicViewModel.pause()
                } else {
                    musicViewModel.resumePlayback()
                }
            }
            playMode.setOnClickListener {
                musicViewModel.clearPlayQueue()
            }
            volume.setOnClickListener {
                togglePopup(it)
            }
            val roomInfo = RoomContext.instance.currentRoomInfo()
            // In a club room the close button is hidden and gets no click listener; when no room
            // info is available it is shown like in any other room.
            if (roomInfo != null && roomInfo.roomType == RoomType.CLUB.type) {
                ViewVisibilityUtil.hide(playClose)
            } else {
                ViewVisibilityUtil.show(playClose)
                playClose.setOnClickListener {
                    showMusicCloseDialog()
                }
            }
            seekBar.setOnSeekBarChangeListener(PlayProgressListener(this@MusicControlComp))
        }
        observeViewModel()

        // Runs after the observers are set, so the bar starts from the view model's current values
        // and later events overwrite them.
        refreshState()
    }

    private fun observeViewModel() {
        // 观察播放状态
        musicViewModel.playStateLive.observe(getLifecycleOwner()) { (item, playState, reason) ->
            updatePlayState(playState, item, reason)
        }

        // Only the progress fraction comes from the event; the position text is read from the view
        // model when the event is handled.
        musicViewModel.progressLive.observe(getLifecycleOwner()) { (_, progress) ->
            updateProgress(progress, musicViewModel.playbackPosition)
        }

        musicViewModel.playModeLive.observe(getLifecycleOwner()) { playMode ->
            setPlayModeIcon(playMode)
            // Besides changing the icon, every delivered play mode shows a toast naming the mode.
            when (playMode) {
                MusicPlayMode.ORDER -> R.string.music_play_order
                MusicPlayMode.CYCLE -> R.string.music_play_cycle
                MusicPlayMode.RANDOM -> R.string.music_play_random
            }.let { ResultHandler.showToast(it) }
        }
    }

    /**
     * Confirming stops playback and sends a close stat event; cancelling or dismissing does
     * nothing.
     */
    private fun showMusicCloseDialog() {
        CommonDialog.Builder().setMessage(AabViewUtil.getString(R.string.music_close_tip))
            .setPositiveText(AabViewUtil.getString(com.wenext.wayak.R.string.common_shut_down))
            .onPositive {
                musicViewModel.stop()
                val event = MusicStatEvent(CommonEventValue.Action.CLOSE)
                // The reported duration is the time since play started, e.g. elapsedRealtime 90000
                // minus playStartTime 30000 gives 60000 ms.
                event.duration.setValue(
                    SystemClock.elapsedRealtime()
                        .minus(MusicStatEvent.playStartTime())
                )
                event.send()
            }
            .onNegative { }
            .setCancelable(true)
            .build()
            .show(getFragmentManager(), "MusicCloseDialog")
    }

    private fun togglePopup(view: View) {
        // A second tap on the volume button closes the open popup instead of stacking another one.
        if (popup != null) {
            popup?.dismiss()
            popup = null
            return
        }
        // A new binding is inflated on each open and replaces the old one, so
        // PercentProgressListener always updates the text of the popup being shown.
        popupBinding = FamilyRankGroup.inflate(LayoutInflater.from(getContext()))
        popupBinding?.volumeSeekBar?.setOnSeekBarChangeListener(
            PercentProgressListener(this@MusicControlComp))
        // The same volume value sets both the percent label and the seek bar position, so the two
        // match when the popup opens.
        val volume = musicViewModel.getVolume()
        popupBinding?.volumeText?.text = AabViewUtil.getString(
            com.wenext.wayak.R.string.common_percent, volume)
        popupBinding?.volumeSeekBar?.progress = volume
        val pop = BubblePopupFactory.create(
            getContext(), DensityUtil.dpToPx(283f)
        ).setArrowDirection(0)
        popup = pop
            .setContentView(popupBinding?.root)
            .setCornerRadius(DensityUtil.dpToPx(12f))
            .setHorizontalMargin(DensityUtil.dpToPx(13f))
            .setVerticalOffset(DensityUtil.dpToPx(22f))
            .setFocusable(false)
            .setShowShadow(false)
            .setOutsideTouchable(true)
            .setBackgroundColor(AabViewUtil.getColor(com.wenext.wayak.R.color.color_B3222222))
            .setArrowColor(AabViewUtil.getColor(com.wenext.wayak.R.color.color_B3222222))
            .setArrowSize(DensityUtil.dpToPx(16f), DensityUtil.dpToPx(7f))
            .setArrowAlignment(3)
            .setDimBackground(false)
            .setOnDismissListener {
                // Clears the reference when the popup closes by any route, such as an outside
                // touch, so togglePopup opens one on the next tap.
                popup = null
            }
            .showAtAnchor(view)
    }

    fun showDuration(index: Int) {
        binding.musicDuration.text = TimeFormatUtil.formatDuration(index)
    }

    fun showTrackName(item: MusicItem) {
        binding.musicName.text = item.displayName()
    }

    fun setPlayModeIcon(playMode: MusicPlayMode) {
        binding.playMode.setImageResource(
            when (playMode) {
                MusicPlayMode.ORDER -> R.drawable.music_play_order_white_24_ic
                MusicPlayMode.CYCLE -> R.drawable.music_play_cycle_white_24_ic
                MusicPlayMode.RANDOM -> R.drawable.music_play_random_white_24_ic
            }
        )
    }

    /**
     * PLAY and PAUSE make the bar visible again and swap the button icon; only PLAY also refreshes
     * the duration text.
     */
    private fun updatePlayState(state: MediaMusicPlayState, item: MusicItem?, reason: MediaMusicReason?) {
        when (state) {
            MediaMusicPlayState.PLAY -> {
                binding.root.visibility = View.VISIBLE
                binding.playPause.setImageResource(R.drawable.music_pause_green_40_ic)
                showDuration(musicViewModel.currentIndex)
                item?.let { showTrackName(it) }
            }
            MediaMusicPlayState.PAUSE -> {
                binding.root.visibility = View.VISIBLE
                binding.playPause.setImageResource(R.drawable.music_play_green_40_ic)
                item?.let { showTrackName(it) }
            }
            MediaMusicPlayState.STOP -> {
                // A stop with another reason leaves the bar visible; refreshState passes a null
                // reason, so a STOP state at creation hides the bar.
                if (reason == null || reason == MediaMusicReason.REAL_STOPPED_BY_USER) {
                    binding.root.visibility = View.GONE
                }
            }
            else -> {}
        }
    }

    private fun updateProgress(progress: Float, position: Int) {
        // Converts the 0–1 fraction to a seek bar value with truncation, e.g. 0.375 becomes 37.
        binding.seekBar.progress = (progress * 100).toInt()
        binding.musicPosition.text = TimeFormatUtil.formatDuration(position)
    }

    private fun refreshState() {
        updatePlayState(musicViewModel.playState, musicViewModel.getCurrentMusic(), null)
        setPlayModeIcon(musicViewModel.playMode)
        showDuration(musicViewModel.currentIndex)
        updateProgress(musicViewModel.playbackProgress, musicViewModel.playbackPosition)
    }

    /**
     * Maps drags on the playback seek bar to playAt calls; touch start and stop go to a proxy
     * whose handler does nothing.
     */
    private class PlayProgressListener(private val comp: MusicControlComp): SeekBar.OnSeekBarChangeListener {
        private val delegate = Proxy.newProxyInstance(SeekBar.OnSeekBarChangeListener::class.java.classLoader, arrayOf(SeekBar.OnSeekBarChangeListener::class.java), PlayProgressNoOpHandler) as SeekBar.OnSeekBarChangeListener
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // Only user drags seek; programmatic updates from updateProgress are ignored. The
                // target is that fraction of currentIndex, e.g. currentIndex 200000 and progress
                // 25 give playAt(50000).
                comp.musicViewModel.playAt((comp.musicViewModel.currentIndex * (progress / 100f)).toInt())
            }
        }
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            delegate.onStartTrackingTouch(seekBar)
        }
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            delegate.onStopTrackingTouch(seekBar)
        }
        /**
         * Returns nothing for every call, so the proxied start and stop tracking callbacks have no
         * effect.
         */
        private object PlayProgressNoOpHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) {}
        }
    }

    /**
     * Sends user changes on the popup's volume seek bar to the view model and keeps the percent
     * label in sync.
     */
    private class PercentProgressListener(private val comp: MusicControlComp): SeekBar.OnSeekBarChangeListener {
        private val delegate = Proxy.newProxyInstance(SeekBar.OnSeekBarChangeListener::class.java.classLoader, arrayOf(SeekBar.OnSeekBarChangeListener::class.java), PercentProgressNoOpHandler) as SeekBar.OnSeekBarChangeListener
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                comp.musicViewModel.setVolume(progress)
                // The popup binding can be null here, in which case only the volume is set and no
                // label is updated.
                comp.popupBinding?.volumeText?.text = AabViewUtil.getString(com.wenext.wayak.R.string.common_percent,progress)
            }
        }
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            delegate.onStartTrackingTouch(seekBar)
        }
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            delegate.onStopTrackingTouch(seekBar)
        }
        private object PercentProgressNoOpHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) {}
        }
    }
}
