/*
 * Bottom panel of four sound effects (awkward, applause, laughter, victory), where tapping one
 * plays it and then closes the panel. Clicks set up in initViews go through playEffect, which
 * chooses the playback route from the media service's joined state.
 */
package com.lanlatix.weparty.music.dialog

import androidx.lifecycle.lifecycleScope
import app.log.Logger3
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.music.R
import com.lanlatix.weparty.music.constant.SoundEffect
import com.lanlatix.weparty.music.databinding.DialogRoomSoundEffectBinding
import kotlinx.coroutines.launch

// 拍手/尴尬面板
class SoundEffectPanelDialog : BottomDialogFragment(R.layout.dialog_room_sound_effect) {

    private val binding by viewBinding(DialogRoomSoundEffectBinding::bind)

    /**
     * Resolved lazily, on the first playEffect call.
     */
    private val soundMediaService by lazy { App.instance.mediaService }

    private val soundPlayer by lazy {
        App.instance.soundPlayer
    }

    private fun playEffect(effect: SoundEffect) {
        lifecycleScope.launch {
            // Not joined: the sound player plays the effect locally through the sound pool, using
            // only its fileName.
            if (!soundMediaService.isJoined()) {
                Logger3.info("tag_music_play","play sound effect, not join channel")
                soundPlayer.play(effect.fileName, PlayerType.SOUND_POOL)
            } else {
                // Joined: the media service gets the full path, effect.path concatenated with
                // effect.fileName.
                soundMediaService.playSoundEffect(effect.path + effect.fileName, 0, true)
            }
            // Runs after either route inside the same coroutine, so the panel closes whichever
            // branch played.
            dismiss()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        binding.awkwardLayout.setOnClickListener {
            playEffect(SoundEffect.AWKWARD)
        }
        binding.applauseLayout.setOnClickListener {
            playEffect(SoundEffect.APPLAUSE)
        }
        binding.laughterLayout.setOnClickListener {
            playEffect(SoundEffect.LAUGHTER)
        }
        binding.victoryLayout.setOnClickListener {
            playEffect(SoundEffect.VICTORY)
        }
    }
}
