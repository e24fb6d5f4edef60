/*
 * Shows a user's SVIP level label in one of two child views. setLevel looks up the label URL for
 * the level through LevelModule, then shows either the animation view or the image view depending
 * on the URL and hides the other.
 */
package com.lanlatix.weparty.module.level.svip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import activity.isMp4Url
import activity.isSvgaUrl
import activity.isTcmp4Url
import activity.setGone
import activity.setVisible
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.UserSvipLevelBinding
import com.lanlatix.weparty.module.level.LevelModule

class UserSvipLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: UserSvipLevelBinding =
        UserSvipLevelBinding.inflate(LayoutInflater.from(context), this)

    fun setLevel(level: Int?) {
        // A null, zero or negative level skips the lookup, so both views end up hidden.
        val levelValue = level ?: 0
        val labelUrl = if (levelValue > 0) {
            LevelModule.getLevelInfo(levelValue)?.effectiveLabelUrl
        } else {
            null
        }
        if (labelUrl.isNullOrEmpty()) {
            binding.ivSvipLevel.setGone()
            binding.avSvipLevel.setGone()
        } else if (labelUrl.isMp4Url() || labelUrl.isTcmp4Url() || labelUrl.isSvgaUrl()) {
            binding.ivSvipLevel.setGone()
            binding.avSvipLevel.setVisible()
            binding.avSvipLevel.loadUrl(labelUrl)
        } else {
            binding.avSvipLevel.setGone()
            binding.ivSvipLevel.setVisible()
            binding.ivSvipLevel.setImageUrl(labelUrl)
        }
    }
}
