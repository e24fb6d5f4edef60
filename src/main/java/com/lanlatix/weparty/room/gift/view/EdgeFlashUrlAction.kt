package com.lanlatix.weparty.room.gift.view

import android.widget.ImageView
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.view.EdgeFlashEffectView

internal class EdgeFlashUrlAction(
    private val sendGiftNotify: SendGiftNotify,
    private val roomGiftComp: RoomGiftComp,
) : (EdgeFlashEffectView) -> Unit {
    override fun invoke(view: EdgeFlashEffectView) {
        // FIT_XY stretches the flash to the view bounds. The mic state is read when the action
        // runs: the flash plays muted while the mic is on.
        view.setEffectUrl(sendGiftNotify.giftInfo.flashUrl, sendGiftNotify.giftInfo.round, scaleType = ImageView.ScaleType.FIT_XY, muted = roomGiftComp.deviceViewModelOf().isMicOn())
    }
}
