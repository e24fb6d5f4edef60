/*
 * Callback that loads the gift's flash URL into an EdgeFlashEffectView, stretched with FIT_XY,
 * with the gift's round value and the animation loader taken from the room's device view model.
 */
package com.lanlatix.weparty.room.gift.view

import android.widget.ImageView
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.view.EdgeFlashEffectView

internal class EdgeFlashUrlSetter(
    private val sendGiftNotify: SendGiftNotify,
    private val roomGiftComp: RoomGiftComp
) : (EdgeFlashEffectView) -> Unit {
    override fun invoke(view: EdgeFlashEffectView) {
        view.setEffectUrl(
            sendGiftNotify.giftInfo.flashUrl,
            round = sendGiftNotify.giftInfo.round,
            scaleType = ImageView.ScaleType.FIT_XY,
            animLoader = RoomGiftComp.deviceViewModelOf(roomGiftComp).animLoader()
        )
    }
}
