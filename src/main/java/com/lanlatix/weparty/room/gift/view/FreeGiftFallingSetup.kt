/*
 * Runs a falling-gift animation for a free gift. It records the gift id as today's new-user reward
 * and aims the fall at bottom operate item 4 when that view has a usable position and size. It
 * starts at once if already laid out, or otherwise waits for a layout change.
 */
package com.lanlatix.weparty.room.gift.view

import android.view.View
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.view.GiftFallingLayout
import com.lanlatix.weparty.module.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.room.R
import activity.setVisible

class FreeGiftFallingSetup(
    private val giftInfo: GiftInfo,
    private val comp: RoomGiftComp
) : Function1<GiftFallingLayout, Unit> {

    /**
     * 记录该礼物，并让掉落动画落向底部操作项的位置
     */
    override fun invoke(fallingLayout: GiftFallingLayout) {
        RoomLocalService.saveRoomNewUserRewardToday(giftInfo.id)

        fallingLayout.setVisible()
        comp.getBottomOperateItemBy(4)?.let { trigger: View ->
            val (triggerX, triggerY) = ViewClickUtil.getLocationOnScreen(trigger)
            // A zero or negative coordinate means the trigger is not placed on screen yet, so the
            // end position is left unset.
            if (triggerX > 0 && triggerY > 0) {
                fallingLayout.setEndPosition(triggerX, triggerY)
            }
            if (trigger.width > 0 && trigger.height > 0) {
                fallingLayout.setEndSize(trigger.width)
            }
        }
        // Starting only after layout avoids unmeasured bounds; otherwise FreeGiftLayoutListener
        // handles the start on the next layout change.
        if (fallingLayout.isLaidOut && !fallingLayout.isLayoutRequested) {
            fallingLayout.startFalling(
                R.layout.layout_gift_falling_view,
                FreeGiftIconBinder(giftInfo),
                System.currentTimeMillis().toString()
            )
        } else {
            fallingLayout.addOnLayoutChangeListener(FreeGiftLayoutListener(fallingLayout, giftInfo))
        }
    }
}
