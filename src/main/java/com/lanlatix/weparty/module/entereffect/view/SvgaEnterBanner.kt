/*
 * Banner on the default-style layout that binds avatar, display name, message, official badge and
 * the user's level, then plays one bundled SVGA file as background for every user.
 */
package com.lanlatix.weparty.module.entereffect.view

import activity.setVisibleOrGone as visibleOrGone
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import app.binding2.EnterBannerDefaultStyleBinding
import app.effect.anim.AnimExtraConfig
import app.room.enter.RoomUserEnterAttr

class SvgaEnterBanner(val context: Context) : BindingEnterBanner<EnterBannerDefaultStyleBinding>() {
    override fun createBinding(): EnterBannerDefaultStyleBinding {
        return EnterBannerDefaultStyleBinding.inflate(LayoutInflater.from(context))
    }

    override fun bindData(userEnterAttr: RoomUserEnterAttr, content: String) {
        binding.avAvatar.setImageUrl(userEnterAttr.userImgUrl)
        binding.tvName.setDisplayName(userEnterAttr.uid, userEnterAttr.userNick)
        binding.tvContent.text = content
        // The badge shows only when isOfficial() returns true.
        binding.ivOfficial.visibleOrGone(userEnterAttr.roomUserInfo?.userInfo?.isOfficial() == true)
        // userLevel is converted with toInt before being passed to levelView.
        binding.levelView.setLevel(userEnterAttr.userLevel.toInt())
        // Set before playAsset so the FIT_XY scaling is already in place when the asset loads and
        // stretches it to the banner.
        binding.wavBg.setConfig(AnimExtraConfig(scaleType = ImageView.ScaleType.FIT_XY))
        // The asset name is fixed and no enterEffect url is read, so this banner has no
        // early-return path and every user gets the same animation.
        binding.wavBg.playAsset("room_user_enter_banner.svga")
    }
}
