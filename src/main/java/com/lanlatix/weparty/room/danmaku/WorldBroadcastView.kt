/*
 * Binds an EffectView to a given id in DynamicLayers and adds nothing beyond IDynamicView.
 */
package com.lanlatix.weparty.room.danmaku

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView

class WorldBroadcastView(dynamicLayers: DynamicLayers<*, *>, id: Int) :
    IDynamicView<EffectView>(dynamicLayers, id)
