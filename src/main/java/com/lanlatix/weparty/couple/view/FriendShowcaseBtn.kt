/*
 * Custom ConstraintLayout that inflates its own binding into itself and recolors by couple level.
 * setShowcaseStyle replaces the root background with a solid rectangle. Its fill comes from the
 * level's background color resource, and only its bottom corners are rounded, by 14 dp. It then
 * tints the showcase text with the level's text color.
 */
package com.lanlatix.weparty.couple.view

import app.couple.adapter.getCoupleLevelBgColor
import app.couple.adapter.getCoupleLevelColor
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import couple.databinding.FriendShowcaseBtnBinding
import app.util.resource.ResourceUtil

class FriendShowcaseBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val binding: FriendShowcaseBtnBinding =
        FriendShowcaseBtnBinding.inflate(LayoutInflater.from(context), this, true)

    fun setShowcaseStyle(coupleLevel: Int) {
        binding.root.background = DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtil.getColorByRes(getCoupleLevelBgColor(coupleLevel)))
            .bottomLeftRadius(DensityUtil.dpToPx(14f))
            .bottomRightRadius(DensityUtil.dpToPx(14f))
            .build()
        binding.showcaseText.setTextColor(ResourceUtil.getColorByRes(getCoupleLevelColor(coupleLevel)))
    }
}
