/*
 * Shows a family member's enter banner: the family badge, the user's avatar and name, and a level
 * tag with icon, color and background. bindFamily is the entry point and stops unless the family,
 * the user and the config are all present. It then sets the padding and badge and calls bindUser
 * and setTagLevel with the same familyLevel, which indexes the five-entry icon and color arrays
 * and FamilyAssets.levelBackgrounds.
 */
package com.lanlatix.weparty.module.entereffect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import activity.intToInt
import activity.setGone
import activity.setVisible
import viewbinding.FamilyEnterBinding
import app.room.enter.FamilyEnterConfig
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.module.profile.data.UserInfo
import family.resource.FamilyAssets

/**
 * 家族入场
 */
class FamilyEnterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val binding = FamilyEnterBinding.inflate(LayoutInflater.from(context), this, true)

    private val tagIcons = arrayOf(
        R.drawable.family_tag_level_0_ic,
        R.drawable.family_tag_level_1_ic,
        R.drawable.family_tag_level_2_ic,
        R.drawable.family_tag_level_3_ic,
        R.drawable.family_tag_level_4_ic,
    )

    /**
     * Kept index-aligned with tagIcons; levels 3 and 4 get a different color from levels 0–2.
     */
    private val tagColors = arrayOf(
        ResourceUtil.getColorByRes(R.color.white),
        ResourceUtil.getColorByRes(R.color.white),
        ResourceUtil.getColorByRes(R.color.white),
        ResourceUtil.getColorByRes(R.color.color_FFFFE609),
        ResourceUtil.getColorByRes(R.color.color_FFFFE609),
    )

    fun bindFamily(info: FamilyInfo?, user: UserInfo?, config: FamilyEnterConfig?) {
        if (info == null) return
        if (user == null) return
        if (config == null) return

        // Only the bottom padding changes, and config.bottomMarginRatio is passed directly as a
        // pixel value.
        binding.root.setPadding(
            binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, config.bottomMarginRatio
        )
        binding.familyBadge.setData(info, 62.intToInt())
        bindUser(user, info.familyLevel)
        setTagLevel(info.familyLevel, info.tag)
    }

    fun setTagLevel(level: Int, tag: String?) {
        // Icon and color are set only for levels 0–4; at higher levels they keep whatever values
        // they had before.
        if (level < tagIcons.size) {
            binding.ivTagIcon.setImageResource(tagIcons[level])
            binding.tvTag.setTextColor(tagColors[level])
        }
        // The background is always assigned: a level with no entry yields null, which clears any
        // earlier background.
        FamilyAssets.levelBackgrounds.getOrNull(level)?.let { ResourceUtil.getDrawable(it) }.also {
            binding.tagBg.background = it
        }
        binding.tvTag.text = tag
    }

    fun bindUser(info: UserInfo?, level: Int) {
        // A null user hides the whole view; a later bind with a user makes it visible again.
        if (info == null) {
            setGone()
            return
        }
        setVisible()

        binding.avatarView.setImageUrl(info.url)

        binding.tvName.text = info.name
        // The name's color matches the level's tag color and is left unchanged when the level is
        // out of range.
        tagColors.getOrNull(level)?.let {
            binding.tvName.setTextColor(it)
        }
        FamilyAssets.levelBackgrounds.getOrNull(level)?.let { ResourceUtil.getDrawable(it) }
            .also {
                binding.userBg.background = it
            }

        binding.avatarFrame.showAvatarFrame(info.uid)
    }
}
