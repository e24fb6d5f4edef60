/*
 * Binds an EffectView to a given view id inside the supplied DynamicLayers, adding no behaviour of
 * its own.
 */
package com.lanlatix.weparty.room.family

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView

class GiftEffectDynamicView(
    layers: DynamicLayers<*, *>,
    viewId: Int
) : IDynamicView<EffectView>(layers, viewId)
