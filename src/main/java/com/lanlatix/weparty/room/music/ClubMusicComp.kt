/*
 * Drives the room's music entrance item, which is shown only while the music player allows entry
 * from this entrance. When shown, it displays either an "add music" prompt or the current song's
 * title and artist. refreshEntrance sets the musicEntranceAvailable flag, and the playback
 * observer reads that flag, so playback updates never show the item once the entrance is closed.
 * Music is stopped and released on a new intent, when the entrance becomes unavailable, and when
 * seat info turns null. Tapping the item opens the music dialog through the router.
 */
package com.lanlatix.weparty.room.music

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.common.data.lazyUnsynchronized
import app.music.MusicItem
import app.music.player.MusicPlayer
import app.room.binding.MusicItemBinding
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.music.MusicModule
import com.lanlatix.weparty.module.music.data.MusicEntrance
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class ClubMusicComp(
    lifecycleOwner: LifecycleOwner,
    val binding: MusicItemBinding,
) : ViewComponent(lifecycleOwner) {

    /**
     * Stays false until the first refreshEntrance, so playback events arriving earlier keep the
     * item hidden.
     */
    private var musicEntranceAvailable = false

    /**
     * Every use goes through a null check, so with no player this component neither shows nor
     * controls music.
     */
    private val musicViewModel: MusicPlayer? by lazyUnsynchronized {
        MusicModule.createMusicViewModel(viewModelStoreOwner)
    }

    /**
     * Scoped to the host activity's ViewModelStore, so it is shared with anything else using that
     * store; the first access throws if there is no host activity.
     */
    private val seatViewModel by createViewModelLazy(RoomSeatViewModel::class, { requireHostActivity()!!.viewModelStore }, factoryProducer = { RoomViewModelFactory() })

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        stopMusic()
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModels()
        // Music is reset before the entrance is first evaluated, so the first refresh sees the
        // reset player state.
        this.resetAndRefresh()
    }

    private fun initViews() {
        // Selecting the TextView is what lets a marquee-ellipsized title scroll.
        binding.musicName.apply { isSelected = true }
        binding.root.setOnClickListener { openMusicDialog() }
    }

    private fun openMusicDialog() {
        (Router.instance.createInstanceByPath("/music/room") as BaseDialogFragment?)?.apply {
            // If the router returns null, no dialog is shown; a non-null object of another type
            // would fail the cast.
            arguments = Bundle().apply { putInt("extra_source", 1) }
        }?.show(fragmentManager)
    }



    private fun observeViewModels() {
        musicViewModel?.let { viewModel ->
            viewModel.playingState.observe(viewLifecycleOwner) { refreshEntrance() }
            viewModel.playbackState.observe(viewLifecycleOwner) { (song, playState) ->
                when {
                    !musicEntranceAvailable -> {
                        binding.root.setGone()
                        stopMusic()
                    }
                    else -> {
                        binding.root.setVisible()
                        when (playState) {
                            // Only STOP shows the add prompt; any other state shows the song.
                            MediaMusicPlayState.STOP -> showAddState()
                            else -> showPlayingState(song)
                        }
                    }
                }
            }
        }
        seatViewModel.getSeatInfoLiveData().observe(viewLifecycleOwner) {
            // A null seat value stops and releases playback.
            if (it == null) stopMusic()
        }
    }

    private fun showAddState() {
        binding.root.setVisible()
        binding.musicName.text = ResourceUtil.getString(R.string.room_music_add)
        binding.addIcon.setVisible()
    }

    private fun showPlayingState(song: MusicItem) {
        binding.root.setVisible()
        binding.musicName.text =
            ResourceUtil.getString(com.lanlatix.weparty.R.string.common_mid_line, song.title, song.artist)
        binding.addIcon.setGone()
    }


    private fun refreshEntrance() {
        musicEntranceAvailable = musicViewModel?.canEnterFrom(MusicEntrance.CLUB_MUSIC_COMP) ?: false
        when {
            musicEntranceAvailable -> {
                binding.root.setVisible()
                // The add prompt is shown when there is no current song or it is not playing; the
                // let returns Unit, so the elvis fires only in those cases.
                musicViewModel?.currentSong?.takeIf { it.playing }?.let(::showPlayingState) ?: showAddState()
            }
            else -> {
                binding.root.setGone()
                stopMusic()
            }
        }
    }

    fun stopMusic() {
        // Stopping comes before release so playback ends before the player's resources are freed.
        musicViewModel?.stop()
        musicViewModel?.release()
    }


    private fun resetAndRefresh() {
         MusicModule.resetMusic()
         refreshEntrance()
     }
}
