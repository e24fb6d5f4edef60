/*
 * Room-entry banner on the default-style layout under its own alias: binds avatar, display name,
 * message and official badge, then plays the user's enter-effect url as background.
 */
package com.lanlatix.weparty.module.entereffect.view

import activity.setVisibleOrGone as visibleOrGone
import android.content.Context
import android.view.LayoutInflater
import app.binding2.EnterBannerDefaultStyleBinding as PlainEnterBannerBinding
import app.room.enter.RoomUserEnterAttr

class EnterEffectBannerPlain(val context: Context) : BindingEnterBanner<PlainEnterBannerBinding>() {
    override fun createBinding(): PlainEnterBannerBinding {
        return PlainEnterBannerBinding.inflate(LayoutInflater.from(context))
    }

    override fun bindData(userEnterAttr: RoomUserEnterAttr, content: String) {
        binding.avAvatar.setImageUrl(userEnterAttr.userImgUrl)
        binding.tvName.setDisplayName(userEnterAttr.uid, userEnterAttr.userNick)
        binding.tvContent.text = content
        // The badge shows only when isOfficial() returns true, so a missing roomUserInfo or
        // userInfo hides it.
        binding.ivOfficial.visibleOrGone(userEnterAttr.roomUserInfo?.userInfo?.isOfficial() == true)
        // If roomUserInfo, enterEffect or url is null, bindData returns here, so wavBg is not
        // given a new asset.
        binding.wavBg.playAsset(
            userEnterAttr.roomUserInfo?.enterEffect?.url ?: return
        )
    }
}
