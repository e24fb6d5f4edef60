/*
 * Shows a room level badge: an image loaded from a URL, with the level number put into a localized
 * string on top at a text size the caller chooses.
 */
package com.lanlatix.weparty.module.level.roomlevel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.RoomLevelLabelBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class RoomLevelLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = RoomLevelLabelBinding.inflate(LayoutInflater.from(context), this, true)

    fun setLevel(roomLevelLabelUrl: String, level: Int, textSize: Float) {
        binding.nivRoomLabelLevel.setImageUrl(roomLevelLabelUrl)
        binding.tvLevel.text = ResourceUtil.getString(R.string.level_user_level_3, level.toString())
        binding.tvLevel.textSize = textSize
        // Levels 40 and up get a white-to-gold gradient with stops at 0.3 and 0.8; below 40 this
        // method sets no text color.
        if (level >= 40) {
            binding.tvLevel.setGradientColors(
                listOf(
                    ResourceUtil.getColorByRes(R.color.white),
                    ResourceUtil.getColorByRes(R.color.color_FFFFD890)
                ),
                listOf(
                    0.3f,
                    0.8f
                )
            )
        }
    }
}
