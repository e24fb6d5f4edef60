/*
 * Playback options for an animation view; by default it loops with -1, uses ratio 1.0, scales
 * fit-center and autoplays.
 */
package app.effect.anim

import android.widget.ImageView
import com.lanlatix.frame.effect.data.AnimFillMode

/**
 * Every field is val, so changing an option means calling copy() to get a new config.
 */
data class AnimExtraConfig(
    val loop: Int = -1,
    val ratio: Float = 1.0f,
    val mute: Boolean = false,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    val autoPlay: Boolean = true,
    val quickRecycled: Boolean = true,
    val clearsAfterDetached: Boolean = false, // 设置是否在视图从屏幕分离时清除其内容。
    val animFillMode: AnimFillMode = AnimFillMode.Forward, // 根据原视频适配的填充模式
    val isFreezeLast: Boolean = false  // 是否暂停播放在最后一帧
)
