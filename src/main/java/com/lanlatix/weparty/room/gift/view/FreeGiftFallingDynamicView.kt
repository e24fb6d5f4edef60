package com.lanlatix.weparty.room.gift.view

import android.view.View
import activity.intToInt as intToDp
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.gift.view.GiftFallingLayout

class FreeGiftFallingDynamicView(layers: DynamicLayers<*, *>, index: Int) : IDynamicView<GiftFallingLayout>(layers, index) {

    override fun setupView(view: GiftFallingLayout) {
        // It stays hidden until it is shown elsewhere.
        view.visibility = View.GONE
        view.setGiftSize(60.intToDp(), 60.intToDp())
        // All sizes go through intToDp; the valid falling height of 120 dp is twice the 60 dp
        // canvas.
        view.setFallingStyle(
            canvasHeight = 60.intToDp(),
            rotateSpeed = 4,
            giftValidFallingHeight = 120.intToDp(),
            spawnRange = 100.intToDp()
        )
    }
}
