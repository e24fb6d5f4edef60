/*
 * Declares a dynamic layer view that holds an EffectView, attached to the given layers under an
 * id.
 */
package com.lanlatix.weparty.room.wedding.comp

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView

class GiftEffectDynamicView(
    layers: DynamicLayers<*, *>,
    id: Int
) : IDynamicView<EffectView>(layers, id)
