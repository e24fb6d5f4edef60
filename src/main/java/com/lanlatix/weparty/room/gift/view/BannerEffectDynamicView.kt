/*
 * Dynamic-layer slot typed to EffectView, passing layers and index straight to IDynamicView with
 * no setupView override.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView

class BannerEffectDynamicView(layers: DynamicLayers<*, *>, index: Int) : IDynamicView<EffectView>(layers, index)
