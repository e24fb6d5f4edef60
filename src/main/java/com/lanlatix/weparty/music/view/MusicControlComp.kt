/*
 * Drives a music player bar. Button taps and seek-bar drags become calls on a MusicViewModel, and
 * LiveData from that view model flows back into the bar's icons, texts and progress. onCreate
 * wires the listeners, subscribes the observers and then calls syncState once, so the bar reflects
 * state that existed before observing began. A volume popup is built on demand, and its binding is
 * kept in volumePanel so the popup's seek-bar listener can update the percent label. The popup
 * field doubles as the panel's open or closed flag.
 */
package com.lanlatix.weparty.music.view

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import app.music.MusicItem
import app.music.binding.MusicPlayerBarBinding
import app.music.binding.VolumePanelBinding
import app.util.resource.ResourceUtil
import activity.setGone as gone
import activity.setVisible as visible
import viewmodel.ToastHelper
import popup.Popup
import popup.PopupFactory
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.DateUtils2.formatMinuteSecond
import com.lanlatix.weparty.music.R
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.music.data.MusicPlayMode
import com.lanlatix.weparty.module.music.stat.MusicStatEvent
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.music.viewmodel.MusicViewModel
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class MusicControlComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: MusicPlayerBarBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Resolved lazily from the host activity's view model store, so other components on the same
     * activity get this same instance. hostActivity must be non-null at first access or the force
     * unwrap throws.
     */
    private val viewModel by createViewModelLazy(MusicViewModel::class, { hostActivity!!.viewModelStore }, null)

    /**
     * Replaced each time the panel is built and never cleared here. PreviewSeekBarListener reads
     * it to refresh the label.
     */
    private var volumePanel: VolumePanelBinding? = null
    /**
     * Non-null while the volume panel is open. It is cleared by the second tap in showVolumePanel
     * and by the popup's dismiss listener.
     */
    private var popup: Popup? = null

    private fun bindClickListeners() {
        binding.playButton.setOnClickListener {
            // Only PLAY pauses. Every other state, including PAUSE, STOP or null, calls
            // resumePlayback.
            if (viewModel.playerState == MediaMusicPlayState.PLAY) {
                viewModel.pausePlayback()
            } else {
                viewModel.resumePlayback()
            }
        }
        // Tapping the mode icon calls cancelLocalScan. The icon itself changes only through the
        // playMode observer.
        binding.playMode.setOnClickListener { viewModel.cancelLocalScan() }
        binding.playVolume.setOnClickListener { showVolumePanel(it) }
        // In club rooms the close button is hidden and gets no listener. Elsewhere it opens the
        // confirm dialog.
        if (RoomModule.getRoomType() == RoomType.CLUB) {
            binding.playClose.gone()
        } else {
            binding.playClose.visible()
            binding.playClose.setOnClickListener { showMusicCloseDialog() }
        }
        binding.playProgress.setOnSeekBarChangeListener(MusicSeekBarListener(this))
    }

    private fun observeViewModel() {
        viewModel.playbackState.observe(viewLifecycleOwner) {
            // The triple is read as song first, state second and reason third, so the argument
            // order differs from the triple's order.
            updatePlayState(it.second, it.first, it.third)
        }
        viewModel.downloadProgress.observe(viewLifecycleOwner) {
            // Only the pair's second element is used, as the played fraction. The total is read
            // from viewModel.duration at the moment of emission.
            updateProgress(it.second, viewModel.duration)
        }
        viewModel.playMode.observe(viewLifecycleOwner) {
            updatePlayModeIcon(it)
            // A toast naming the mode is shown on every emission, not only on user taps.
            ToastHelper.showToastRes(
                when (it) {
                    MusicPlayMode.ORDER -> {
                        R.string.music_play_order
                    }

                    MusicPlayMode.CYCLE -> {
                        R.string.music_play_cycle
                    }

                    MusicPlayMode.RANDOM -> {
                        R.string.music_play_random
                    }
                }
            )
        }
    }

    private fun syncState() {
        // Passing a null reason means a current STOP state hides the bar, following the rule in
        // updatePlayState.
        updatePlayState(viewModel.playerState, viewModel.currentSong, null)
        updatePlayModeIcon(viewModel.currentPlayMode)
        updateDurationText(viewModel.currentIndex)
        updateProgress(viewModel.playProgress, viewModel.duration)
    }

    private fun showMusicCloseDialog() {
        CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(R.string.music_close_tip))
            .setPositiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_shut_down))
            .setPositiveListener {
                // Playback stops only on confirm. The negative listener does nothing, and
                // cancelling just closes the dialog.
                viewModel.stop()
                MusicStatEvent(Action.CLOSE).apply {
                    durationParam.set(SystemClock.elapsedRealtime() - MusicStatEvent.musicId)
                }.report()
            }
            .setNegativeListener { }
            .setCancelable(true)
            .build().show(fragmentManager, "MusicCloseDialog")
    }

    private fun showVolumePanel(view: View) {
        val showPopup = popup
        // A tap while the panel is open dismisses it and forgets it instead of opening a second
        // one.
        if (showPopup != null) {
            showPopup.dismiss()
            popup = null
            return
        }
        val inflater = LayoutInflater.from(requireHostActivity())
        volumePanel = VolumePanelBinding.inflate(inflater)
        volumePanel?.apply {
            volumeProgress.setOnSeekBarChangeListener(PreviewSeekBarListener(this@MusicControlComp))
            // currentPosition seeds both the label and the thumb. For example, 40 shows the
            // percent string for 40 and puts the thumb at 40.
            val currentPosition = viewModel.currentPosition
            volumeRate.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_percent, currentPosition)
            volumeProgress.progress = currentPosition
            // Every size is given in dp and converted through DensityUtil. The popup is shown
            // anchored to the tapped volume view.
            popup = PopupFactory.create(requireHostActivity()!!, DensityUtil.dp(283f))
                .setContentView(root as View)
                .setCornerRadius(DensityUtil.dp(12f))
                .setArrowSize(DensityUtil.dp(13f), DensityUtil.dp(22f))
                .setOutsideTouchable(false)
                .setFocusable(false)
                .setDimBackground(true)
                .setBackgroundColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_B3222222))
                .setArrowColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_B3222222))
                .setOffsetX(DensityUtil.dp(16f))
                .setOffsetY(DensityUtil.dp(7f))
                .setGravity(3)
                .setAnimated(false)
                .setOnDismissListener Listener@{
                    // Clearing the field here keeps the toggle in showVolumePanel in step however
                    // the popup closes.
                    popup = null
                }.show(view)
        }
    }

    private fun showMusicName(name: MusicItem) {
        binding.musicName.text = name.title
    }

    private fun updateDurationText(duration: Int) {
        // Formats the value with formatMinuteSecond. Callers pass viewModel.currentIndex.
        binding.durationTime.text = formatMinuteSecond(duration.toLong())
    }

    private fun updatePlayModeIcon(playMode: MusicPlayMode) {
        binding.playMode.setImageResource(
            when (playMode) {
                MusicPlayMode.ORDER -> R.drawable.music_play_order_white_24_ic
                MusicPlayMode.CYCLE -> R.drawable.music_play_cycle_white_24_ic
                MusicPlayMode.RANDOM -> R.drawable.music_play_random_white_24_ic
            }
        )
    }

    private fun updateProgress(progress: Float, total: Int) {
        // Turns the fraction into seek-bar units, so 0.25 becomes 25, the same 0..100 scale that
        // MusicSeekBarListener divides by.
        binding.playProgress.progress = (progress * 100).toInt()
        binding.playTime.text = formatMinuteSecond(total.toLong())
    }

    private fun updatePlayState(
        status: MediaMusicPlayState?,
        song: MusicItem?,
        reason: MediaMusicReason?
    ) {
        // PLAY and PAUSE show the bar and swap the button icon, and only PLAY refreshes the
        // duration text. A null song leaves the title unchanged.
        when (status) {
            MediaMusicPlayState.PLAY -> {
                binding.root.visibility = View.VISIBLE
                binding.playButton.setImageResource(R.drawable.music_pause_green_40_ic)
                updateDurationText(viewModel.currentIndex)
                song?.let(::showMusicName)
            }

            MediaMusicPlayState.PAUSE -> {
                binding.root.visibility = View.VISIBLE
                binding.playButton.setImageResource(R.drawable.music_play_green_40_ic)
                song?.let(::showMusicName)
            }

            MediaMusicPlayState.STOP -> {
                when (reason) {
                    // The bar hides only for a null reason or a user stop. Other stop reasons
                    // leave its visibility as it was.
                    null, MediaMusicReason.REAL_STOPPED_BY_USER -> binding.root.visibility = View.GONE
                    else -> Unit
                }
            }

            else -> Unit
        }
    }

    override fun onCreate() {
        super.onCreate()
        bindClickListeners()
        observeViewModel()
        // Runs after the observers are attached, so state that was set before onCreate is still
        // painted once.
        syncState()
    }

    // Callbacks not overridden here go to a proxy that does nothing.
    private class MusicSeekBarListener(private val comp: MusicControlComp) :
        SeekBar.OnSeekBarChangeListener by Proxy.newProxyInstance(
            SeekBar.OnSeekBarChangeListener::class.java.classLoader,
            arrayOf(SeekBar.OnSeekBarChangeListener::class.java),
            InvocationHandler { _, _, _ -> }
        ) as SeekBar.OnSeekBarChangeListener {
        // Only user drags act here. Updates made by updateProgress arrive with fromUser false and
        // are ignored, which avoids feeding the bar's own value back into the view model.
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // Scales the 0..100 position by currentIndex. For example, progress 50 with
                // currentIndex 200 calls selectIndex(100).
                comp.viewModel.selectIndex((progress / 100f * comp.viewModel.currentIndex).toInt())
            }
        }
    }

    // Callbacks not overridden here go to a proxy that does nothing.
    private class PreviewSeekBarListener(private val comp: MusicControlComp) :
        SeekBar.OnSeekBarChangeListener by Proxy.newProxyInstance(
            SeekBar.OnSeekBarChangeListener::class.java.classLoader,
            arrayOf(SeekBar.OnSeekBarChangeListener::class.java),
            InvocationHandler { _, _, _ -> }
        ) as SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // Sends the raw seek-bar value to seekTo and mirrors it in the label. For example,
                // 70 shows the percent string for 70.
                comp.viewModel.seekTo(progress)
                // volumePanel is the binding of the most recently built panel, and the safe calls
                // skip the update when it is null.
                comp.volumePanel?.volumeRate?.text =
                    ResourceUtil.getString(com.lanlatix.weparty.R.string.common_percent, progress)
            }
        }
    }

}
