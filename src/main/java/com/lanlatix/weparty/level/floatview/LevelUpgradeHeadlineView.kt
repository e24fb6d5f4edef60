/*
 * Renders the level-up headline by inflating its layout into itself and filling it from a notify.
 * bindNotify sets the avatar, display name and formatted level, then loads an animated background
 * from a URL resolved through the app's OSS service.
 */
package com.lanlatix.weparty.level.floatview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import activity.findBaseActivity
import app.effect.anim.AnimExtraConfig
import app.level.binding.HeadlineLevelUpgradeBinding
import app.util.resource.ResourceUtil
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import app.level.config.CongratulateUserLevelUpNotify

class LevelUpgradeHeadlineView(
    context: Context, attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {
    /**
     * The third argument, true, attaches the inflated root as a child of this layout.
     */
    val binding = HeadlineLevelUpgradeBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Resolved again on every read, and only loadBackgroundEffect reads it.
     */
    private val levelHeadLineEffect: String
        get() = App.instance.ossService.resolveUrl("/big_img/user_level/level_upgrade_headline.tcmp4")

    fun loadBackgroundEffect() {
        // FIT_XY stretches the effect to fill the whole headline, whatever the aspect ratio of its
        // source.
        binding.animBg.setConfig(
            AnimExtraConfig(
                scaleType = ImageView.ScaleType.FIT_XY
            )
        )
        binding.animBg.loadUrl(levelHeadLineEffect)
    }

    fun bindNotify(notify: CongratulateUserLevelUpNotify) {
        // When the host activity is invalid, the views stay empty and no background is loaded.
        if (ActivityUtil.isActivityInvalid(findBaseActivity())) return
        binding.avatar.setImageUrl(notify.userInfo.url)
        binding.nameText.text =
            UserNameTextView.getDisplayName(notify.userInfo.uid, notify.userInfo.name)
        // The level is passed to the format resource as a string, so level 12 becomes "12".
        binding.levelText.text = ResourceUtil.getString(R.string.level_level_num_2, notify.userInfo.level.toString())
        loadBackgroundEffect()
    }
}
