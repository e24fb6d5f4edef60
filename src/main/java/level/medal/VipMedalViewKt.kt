/*
 * Level-based decoration helpers: a local VIP medal drawable lookup, and binders that read
 * LevelModule's icon config for a level to set the name gradient, medal and background.
 */
package level.medal

import activity.applyAdaptiveGradient
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.data.VIPLevel

/**
 * Levels ONE to SIX map to local medal drawables; null or any other level yields 0, meaning no
 * drawable.
 */
fun getVipMedalRes(level: Int?): Int {
    return when (level) {
        VIPLevel.ONE.level -> R.drawable.vip_medal_vip1
        VIPLevel.TWO.level -> R.drawable.vip_medal_vip2
        VIPLevel.THREE.level -> R.drawable.vip_medal_vip3
        VIPLevel.FOUR.level -> R.drawable.vip_medal_vip4
        VIPLevel.FIVE.level -> R.drawable.vip_medal_vip5
        VIPLevel.SIX.level -> R.drawable.vip_medal_vip6
        else -> null
    } ?: 0
}

fun applyNameColorShader(level: Int, nameTv: AppCompatTextView) {
    val nameColors = LevelModule.getLevelIcon(level)?.getNameColors()
    // With no config, the name color disabled, or no colors, the shader is cleared to drop any
    // earlier gradient.
    if (LevelModule.getLevelIcon(level)?.isNameColorEnabled() != true || nameColors.isNullOrEmpty()) {
        nameTv.paint.shader = null
    } else {
        nameTv.applyAdaptiveGradient(
            colors = nameColors,
            positions = listOf(0.0f, 1.0f)
        )
    }
}

fun bindVipMedal(level: Int, vipMedalIv: NetworkImageView) {
    val medalUrl = LevelModule.getLevelIcon(level)?.getMedal()?.getUrl()
    // The medal is shown and loaded only for a non-empty URL.
    vipMedalIv.isVisible = medalUrl.isNullOrEmpty().not()
    medalUrl?.takeIf { it.isNotEmpty() }?.let { vipMedalIv.setImageUrl(it) }
}

fun bindVipBackground(level: Int, bgIv: NetworkImageView) {
    val backgroundUrl = LevelModule.getLevelIcon(level)?.getBackgroundUrl()
    bgIv.setImageUrl(backgroundUrl)
}
