/*
 * A ConstraintLayout that inflates the room music layout into itself, sets its own background, and
 * exposes setters for the song name and the add icon.
 */
package com.lanlatix.weparty.room.music

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.RoomMusicBinding
import activity.setGone
import activity.setVisible
import com.lanlatix.weparty.room.R

class MusicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the layout's views become children of this view.
     */
    val binding: RoomMusicBinding =
        RoomMusicBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.room_music_bg)
    }

    fun setAddIconVisible(visible: Boolean) {
        // A hidden icon is GONE rather than invisible, so it frees its space.
        if (visible) binding.addIcon.setVisible() else binding.addIcon.setGone()
    }

    fun setMusicName(name: String) {
        binding.musicName.text = name
    }
}
