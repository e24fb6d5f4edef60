/*
 * Keeps the edge-flash view hidden from the moment it is set up; GiftEffectPlayListener shows it
 * when a gift carries a flash URL.
 */
package com.lanlatix.weparty.room.gift.view

import android.view.View
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.gift.view.EdgeFlashEffectView

class EdgeFlashEffectDynamicView(layers: DynamicLayers<*, *>, index: Int) : IDynamicView<EdgeFlashEffectView>(layers, index) {

    override fun setupView(view: EdgeFlashEffectView) {
        view.visibility = View.GONE
    }
}
