/*
 * Shows a floating music entry in a room and keeps it in step with the music view model and the
 * user's permissions. It shows "title, artist" when the current song is playable, and an add-music
 * prompt while loading. When there is no playable song, or the user can neither own nor administer
 * the room, it hides the entry and stops and releases playback. The view model's state and the
 * seat info drive all of these updates. Tapping the entry opens the routed room-music dialog.
 */
package com.lanlatix.weparty.room.music

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.music.MusicModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.lazyUnsynchronized as lazyUnsync
import app.music.MusicItem
import app.util.resource.ResourceUtil

class RoomMusicComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>) :
    BaseRoomComp(lifecycleOwner) {

    /**
     * Created on first access; the entry starts hidden because bindView sets it to GONE.
     */
    private val musicView: IDynamicView<MusicView> by lazyUnsync {
        MusicDynamicView(this, dynamicLayers, R.id.id_chat_room_music_view)
    }
    /**
     * Every use goes through ?., so each call does nothing when the module returns no view model.
     */
    private val musicViewModel by lazyUnsync { MusicModule.viewModel(viewModelStoreOwner) }
    private val memberViewModel by activityViewModels<RoomMemberViewModel> { RoomViewModelFactory() }
    private val seatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }

    private class MusicDynamicView(private val comp: RoomMusicComp, layers: DynamicLayers<*, *>, id: Int) :
        IDynamicView<MusicView>(layers, id) {
        override fun bindView(view: MusicView) {
            view.visibility = View.GONE
            view.setOnClickListener { onMusicViewClick(comp, it) }
        }
        private fun onMusicViewClick(comp: RoomMusicComp, view: View) {
            (Router.instance.createInstanceByPath("/music/room") as BaseDialogFragment?)?.run {
                arguments = Bundle().apply {
                    putInt("extra_source", 1)
                }
                show(comp.fragmentManager)
            }
        }
    }

    /**
     * A null view model, a missing song or an unplayable song all end in resetMusicView, which
     * also stops and releases playback.
     */
    private fun refreshMusicView() {
        musicViewModel?.currentSong?.run {
            if (isPlayable()) {
                showMusicPlay(this)
                return
            }
        }
        resetMusicView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // The permission check runs after loading, so a user who can't control music always ends
        // with the view reset.
        onImmediateLoad()

        if (!canControlMusic()) {
            resetMusicView()
        }
    }

    override fun onDelayLoad() {
        refreshMusicView()
        // Caching runs after the view refresh.
        MusicModule.cacheMusicList()
    }

    override fun onPostInit() {
        musicViewModel?.run {
            playingState.observe(viewLifecycleOwner) {
                refreshMusicView()
            }
            // While loading, the add-music guide is shown instead of the current song
            loadingState.observe(viewLifecycleOwner) {
                // true shows the guide; false repeats refreshMusicView's logic, and return@observe
                // leaves only this lambda.
                if (it) {
                    showMusicGuide()
                } else {
                    musicViewModel?.currentSong?.run {
                        if (isPlayable()) {
                            showMusicPlay(this)
                            return@observe
                        }
                    }
                    resetMusicView()
                }
            }
            playbackState.observe(viewLifecycleOwner) {
                // first is the song and second its play state; STOP only hides the entry and,
                // unlike resetMusicView, neither stops nor releases playback.
                if (it.second == MediaMusicPlayState.STOP) {
                    musicView.hide()
                } else {
                    showMusicPlay(it.first)
                }
            }
        }
        seatViewModel.getSeatInfoLiveData().observe(viewLifecycleOwner) {
            // Losing seat info or control permission resets the view, which also stops local
            // playback.
            if (it == null || !canControlMusic()) {
                resetMusicView()
            }
        }
    }

    private fun showMusicGuide() {
        musicView.show()
        musicView.withView {
            it.setMusicName(ResourceUtil.getString(R.string.room_music_add))
            it.setAddIconVisible(true)
        }
    }

    // Only the room owner or an admin may control the room music
    private fun canControlMusic(): Boolean {
        return memberViewModel.isCurrentUserOwner() || memberViewModel.isCurrentUserAdmin()
    }

    private fun showMusicPlay(musicItem: MusicItem) {
        musicView.show()
        musicView.withView {
            // Formats a string resource from the shared module with the song's title and artist.
            it.setMusicName(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_mid_line, musicItem.title, musicItem.artist))
            it.setAddIconVisible(false)
        }
    }

    /**
     * Hides the entry first, then stops and releases playback in that order.
     */
    fun resetMusicView() {
        musicView.hide()
        musicViewModel?.stop()
        musicViewModel?.release()
    }
}
