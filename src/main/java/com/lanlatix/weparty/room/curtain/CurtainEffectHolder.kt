/*
 * Ties a WeAnimView to the dynamic layer slot given by id, with no added behaviour.
 */
package com.lanlatix.weparty.room.curtain

import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView

class CurtainEffectHolder(layers: DynamicLayers<*, *>, id: Int) :
    IDynamicView<WeAnimView>(layers, id) {

}
