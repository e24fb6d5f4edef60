package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.room.gift.effect.StaticGiftEffectLayout

/**
 * 静态礼物特效布局的动态view
 */
class StaticGiftEffectDynamicView(
    layers: DynamicLayers<*, *>,
    type: Int,
) : IDynamicView<StaticGiftEffectLayout>(layers, type)
