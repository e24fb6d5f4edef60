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
        // All sizes go through intToDp: 60 dp a second, 4 waves, swinging up to 100 dp, ending
        // 120 dp above the bottom.
        view.setFallingStyle(
            fallingSpeed = 60.intToDp(),
            waveCount = 4,
            bottomLine = 120.intToDp(),
            maxWaveSize = 100.intToDp()
        )
    }
}
