/*
 * Dynamic-layer slot holding the gift EffectView, keeping plain IDynamicView behaviour with no
 * setup of its own.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView

class GiftEffectDynamicView(layers: DynamicLayers<*, *>, index: Int) : IDynamicView<EffectView>(layers, index)
