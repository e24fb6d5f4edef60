/*
 * Binds an EffectView slot in DynamicLayers to a view id, with all behaviour inherited from
 * IDynamicView.
 */
package com.lanlatix.weparty.room.game.giftfruit

import androidx.annotation.IdRes
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView

class RewardNotifyDynamicView(
    layers: DynamicLayers<*, *>,
    @IdRes viewId: Int
) : IDynamicView<EffectView>(layers, viewId)
