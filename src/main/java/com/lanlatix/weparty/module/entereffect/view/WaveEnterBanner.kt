/*
 * Room-entry banner on the default-style layout under its own alias: binds avatar, display name,
 * message and official badge, then plays the user's enter-effect url as background.
 */
package com.lanlatix.weparty.module.entereffect.view

import activity.setVisibleOrGone as visibleOrGone
import android.content.Context
import android.view.LayoutInflater
import app.binding2.EnterBannerDefaultStyleBinding as WaveEnterBannerBinding
import app.room.enter.RoomUserEnterAttr

class WaveEnterBanner(val context: Context) : BindingEnterBanner<WaveEnterBannerBinding>() {
    override fun createBinding(): WaveEnterBannerBinding {
        return WaveEnterBannerBinding.inflate(LayoutInflater.from(context))
    }

    override fun bindData(userEnterAttr: RoomUserEnterAttr, content: String) {
        binding.avAvatar.setImageUrl(userEnterAttr.userImgUrl)
        binding.tvName.setDisplayName(userEnterAttr.uid, userEnterAttr.userNick)
        binding.tvContent.text = content
        // The badge shows only when isOfficial() returns true; a null on the way hides it.
        binding.ivOfficial.visibleOrGone(userEnterAttr.roomUserInfo?.userInfo?.isOfficial() == true)
        // A null roomUserInfo, enterEffect or url returns here, after the text is bound but before
        // wavBg gets a new asset.
        binding.wavBg.playAsset(
            userEnterAttr.roomUserInfo?.enterEffect?.url ?: return
        )
    }
}
