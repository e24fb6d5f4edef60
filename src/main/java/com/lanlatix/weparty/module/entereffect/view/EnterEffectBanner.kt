/*
 * Room-entry banner with its own layout binding: shows avatar, display name, message text and an
 * official icon, then plays the enter-effect url on animBg.
 */
package com.lanlatix.weparty.module.entereffect.view

import activity.setVisibleOrGone as visibleOrGone
import android.content.Context
import android.view.LayoutInflater
import app.binding2.EnterBannerBinding
import app.room.enter.RoomUserEnterAttr

class EnterEffectBanner(val context: Context) : BindingEnterBanner<EnterBannerBinding>() {
    override fun createBinding(): EnterBannerBinding {
        return EnterBannerBinding.inflate(LayoutInflater.from(context))
    }

    override fun bindData(userEnterAttr: RoomUserEnterAttr, content: String) {
        binding.avatar.setImageUrl(userEnterAttr.userImgUrl)
        binding.nameText.setDisplayName(userEnterAttr.uid, userEnterAttr.userNick)
        binding.contentText.text = content
        // The icon shows only when isOfficial() returns true; any null on the way hides it.
        binding.officialIcon.visibleOrGone(userEnterAttr.roomUserInfo?.userInfo?.isOfficial() == true)
        // A null roomUserInfo, enterEffect or url makes bindData return here, leaving animBg
        // without a new asset while the text stays bound.
        binding.animBg.playAsset(
            userEnterAttr.roomUserInfo?.enterEffect?.url ?: return
        )
    }
}
