/*
 * Gives the car edge flash layer a dynamic-layer slot whose hide step sets the view to GONE,
 * removing it from layout rather than only making it invisible.
 */
package com.lanlatix.weparty.room.car

import android.view.View
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.gift.view.EdgeFlashEffectView

class CarEdgeFlashEffectView(layers: DynamicLayers<*, *>, id: Int): IDynamicView<EdgeFlashEffectView>(layers, id) {
    override fun onHide(view: EdgeFlashEffectView) {
        view.visibility = View.GONE
    }
}
