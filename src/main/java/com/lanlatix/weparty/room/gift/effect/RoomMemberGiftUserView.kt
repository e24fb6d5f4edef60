/*
 * Fills a member gift user card with an avatar and frame, a name cut to fit 84dp, and a name
 * background. MP4, TCMP4 and SVGA background URLs play once in the animation view, and any other
 * URL shows as a plain image. The info layout is made transparent on every bind and then fades in
 * after the gift's showInfoMs delay.
 */
package com.lanlatix.weparty.room.gift.effect

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import activity.dp
import activity.setGone as gone
import activity.setGone as hide
import activity.isMp4Url
import activity.isSvgaUrl
import activity.isTcmp4Url
import activity.setVisible as visible
import app.effect.anim.AnimExtraConfig
import app.binding2.RoomMemberGiftUserBinding
import com.lanlatix.weparty.module.gift.data.GiftExtraInfo
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.view.UserNameTextView

/**
 * Shows a user's avatar and name with a name background for a room member gift effect.
 */
class RoomMemberGiftUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = RoomMemberGiftUserBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindUser(userInfo: UserInfo, giftExtraInfo: GiftExtraInfo) {
        val binding = binding
        // Resetting to transparent makes the fade below start from zero each time the view is
        // bound again.
        binding.layoutInfo.alpha = 0f
        binding.avatarFrame.showAvatarFrame(userInfo.uid)
        binding.ivAvatar.setImageUrl(userInfo.url)
        // The name is measured with the text view's own paint, so the cut and the ellipsis at the
        // end match how the text is drawn.
        binding.nameTv.text = TextUtils.ellipsize(
            UserNameTextView.getDisplayName(userInfo.uid, userInfo.name),
            binding.nameTv.paint,
            84.dp.toFloat(),
            TextUtils.TruncateAt.END
        )
        var bgUrl = giftExtraInfo.nameBgUrl
        // Animated formats go to the animation view and play once through loop = 1. The other
        // background view is hidden so only one background shows.
        if (bgUrl.isMp4Url() || bgUrl.isTcmp4Url() || bgUrl.isSvgaUrl()) {
            binding.ivNameBg.hide()
            binding.animNameBg.visible()
            binding.animNameBg.setConfig(AnimExtraConfig(loop = 1))
            binding.animNameBg.loadAssetPath(bgUrl)
        } else {
            binding.animNameBg.gone()
            binding.ivNameBg.visible()
            binding.ivNameBg.setImageUrl(bgUrl)
        }

        // Fades in over 500 ms after showInfoMs. For example, a showInfoMs of 300 makes the info
        // fully visible 800 ms after the fade is scheduled.
        binding.layoutInfo.animate()
            .alpha(1f)
            .setDuration(500L)
            .setStartDelay(giftExtraInfo.showInfoMs)
            .start()
    }
}
