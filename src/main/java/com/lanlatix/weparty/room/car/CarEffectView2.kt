/*
 * Binds the car effect view type to a dynamic-layer slot, adding nothing beyond what IDynamicView
 * provides.
 */
package com.lanlatix.weparty.room.car

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView

class CarEffectView2(layers: DynamicLayers<*, *>, id: Int) : IDynamicView<EffectView>(layers, id)
