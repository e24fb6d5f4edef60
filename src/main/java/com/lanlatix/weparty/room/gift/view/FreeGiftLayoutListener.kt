/*
 * One-shot layout listener that starts the free-gift falling animation once the observed view is
 * laid out, building items from layout_gift_falling_view filled by FreeGiftIconBinder.
 */
package com.lanlatix.weparty.room.gift.view

import android.view.View
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.view.GiftFallingLayout
import com.lanlatix.weparty.room.R

class FreeGiftLayoutListener(
    private val layout: GiftFallingLayout,
    private val giftInfo: GiftInfo
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // The listener removes itself first, so later layout passes do not start the animation
        // again.
        v.removeOnLayoutChangeListener(this)
        layout.startFalling(R.layout.layout_gift_falling_view, FreeGiftIconBinder(giftInfo), System.currentTimeMillis().toString())
    }
}
