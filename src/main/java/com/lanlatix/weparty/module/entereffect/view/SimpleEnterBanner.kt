/*
 * Subclass of BaseEnterBanner that reuses its default-style layout but binds the background from
 * roomMemberEnterEffect through loadAssetPath instead of playing the enterEffect url.
 */
package com.lanlatix.weparty.module.entereffect.view

import activity.setVisibleOrGone as visibleOrGone
import android.content.Context
import app.room.enter.RoomUserEnterAttr

class SimpleEnterBanner(context: Context) : BaseEnterBanner(context) {
    override fun bindData(userEnterAttr: RoomUserEnterAttr, content: String) {
        binding.avAvatar.setImageUrl(userEnterAttr.userImgUrl)
        binding.tvName.setDisplayName(userEnterAttr.uid, userEnterAttr.userNick)
        binding.tvContent.text = content
        binding.ivOfficial.visibleOrGone(userEnterAttr.roomUserInfo?.userInfo?.isOfficial() == true)
        // No early return here, unlike the parent, so this call always runs.
        binding.wavBg.loadAssetPath(userEnterAttr.roomMemberEnterEffect)
    }
}
