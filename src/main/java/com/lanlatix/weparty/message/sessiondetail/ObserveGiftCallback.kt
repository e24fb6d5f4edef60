/*
 * Forwards the given gift id and the received user info to the gift effect view's chat-last-gift
 * callback, doing nothing when the id or that callback is null.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.module.profile.data.UserInfo

internal class ObserveGiftCallback(
    private val giftId: Long?,
    private val activity: SessionDetailActivity
) : (UserInfo) -> Unit {

    override fun invoke(info: UserInfo) {
        if (giftId == null) return
        activity.binding.staticGiftEffectView.onChatLastGiftCallback?.invoke(giftId, info)
    }
}
