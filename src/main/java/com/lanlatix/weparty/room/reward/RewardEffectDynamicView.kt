/*
 * A typed IDynamicView for an EffectView under a given id in DynamicLayers, with no members of its
 * own.
 */
package com.lanlatix.weparty.room.reward

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView

class RewardEffectDynamicView(layers: DynamicLayers<*,*>, id: Int) : IDynamicView<EffectView>(layers, id)
