/*
 * Draws the room rocket entrance: a progress bar colored by rocket level, plus either a still
 * rocket icon or an entrance video. updateProgressAndLevel stores only non-null values that
 * changed and recolors the bar when the level changes. It then always lets refreshRocketView
 * choose between the icon and the video. currentEffect holds the name of the video that is
 * playing, so the same video is not restarted, and it is cleared when the icon is shown.
 */
package com.lanlatix.weparty.room.game.rocket

import activity.setInvisible
import activity.setVisible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import app.room.binding.RoomRocketEntranceBinding
import app.util.resource.ResourceUtil
import rocket.util.getEntranceVideoName
import rocket.util.getRocketBorderColor
import rocket.util.getRocketGlowColor
import rocket.util.getSmallRocketIcon

class RoomRocketEntranceView : ConstraintLayout {

    private var progress = 0
    private var level = 0
    /**
     * This is declared above the init block, so the layout is inflated before init calls
     * refreshRocketView and updateBarColor.
     */
    val binding = RoomRocketEntranceBinding.inflate(LayoutInflater.from(context), this, true)
    private var currentEffect = ""

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        refreshRocketView()
        updateBarColor()
    }

    fun updateProgressAndLevel(
        newLevel: Int?,
        newProgress: Int?) {
        if (newProgress != null && newProgress != progress) {
            progress = newProgress
            binding.progressBar.progress = newProgress
        }
        if (newLevel != null && newLevel != level) {
            level = newLevel
            updateBarColor()
        }
        // This runs even when nothing changed, which keeps the icon or video in line with the
        // stored progress and level.
        refreshRocketView()
    }

    private fun refreshRocketView() {
        // For example, progress 95 at level 3 plays the video, while progress 100 at
        // RocketLevel.LEVE5 shows the icon.
        val isMaxLevel = progress == 100 && level == RocketLevel.LEVE5.level
        if (progress >= 90 && !isMaxLevel) {
            playRocketEffect()
        } else {
            binding.rocketIcon.setVisible()
            binding.rocketEffect.stopPlay()
            binding.rocketEffect.setInvisible()
            currentEffect = ""
            binding.rocketIcon.setImageResource(getSmallRocketIcon(level))
        }
    }

    private fun playRocketEffect() {
        val video = getEntranceVideoName(level)
        // If this level's video is already on, it returns early, so later progress updates above
        // 90 do not restart the video.
        if (currentEffect == video) {
            return
        }
        binding.rocketIcon.setInvisible()
        binding.rocketEffect.setVisible()
        binding.rocketEffect.playAsset(video)
        currentEffect = video
    }

    private fun updateBarColor() {
        binding.progressBar.setBarColor(
            ResourceUtil.getColorByRes(getRocketBorderColor(level)),
            ResourceUtil.getColorByRes(getRocketGlowColor(level))
        )
    }
}
