/*
 * Shows a member's level label in a room, or hides the whole view. setRoomMemberInfo looks up the
 * level's config in LevelModule, loads its label image and writes the level text, choosing a
 * gradient or plain white by level. The view is gone when info is null, the label switch is off,
 * or the config gives no label URL.
 */
package com.lanlatix.weparty.module.level.roomlevel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import activity.setGone
import activity.setVisible
import databinding.RoomMemberLevelLabelBinding
import app.level.dashboard.RoomMemberInfo
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.level.LevelModule

/**
 * description: Room member level label view
 */
class RoomMemberLevelLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object

    private val binding = RoomMemberLevelLabelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set member level information
     * @param info Member information, including level and level switch status
     */
    fun setRoomMemberInfo(info: RoomMemberInfo?) {
        if (info == null || !info.isMemberLabelSwitch) {
            setGone()
            return
        }

        // For a level with no config the safe call yields null, and the next check hides the view.
        val config = LevelModule.getMemberLevelConfig(info.level)
        val levelText = config?.roomMemberLabelLevelUrl
        if (levelText.isNullOrEmpty()) {
            setGone()
            return
        }

        setVisible()
        // Set level icon
        binding.nivRoomMemberLabelLevel.setImageUrl(levelText)

        // Set text color based on level
        binding.tvLevel.text = ResourceUtil.getString(R.string.level_user_level_3, info.level.toString())
        // Level 30 and up gets the gradient. Below 30, both the gradient lists and the text color
        // are set again, so each call sets colors for its own level. Level 35 gets the gradient
        // and level 12 gets plain white.
        if (info.level >= 30) {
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
        } else {
            binding.tvLevel.setGradientColors(emptyList(), emptyList())
            binding.tvLevel.setTextColor(ResourceUtil.getColorByRes(R.color.white))
        }
    }
}
