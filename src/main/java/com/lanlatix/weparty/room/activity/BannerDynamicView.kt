/*
 * Binds a RoomActivityBannerView as a dynamic layer, hooking its banner to the component's adapter
 * and indicator. Unlike ActivityDynamicView, it has no enlarge or shrink toggle.
 */
package com.lanlatix.weparty.room.activity

import android.view.View
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView

class BannerDynamicView(layers: DynamicLayers<*, *>,
                        private val comp: RoomActivityBannerComp,
                        viewId: Int,
) : IDynamicView<RoomActivityBannerView>(layers, viewId) {
    override fun bindView(view: RoomActivityBannerView) {
        // The view starts GONE, and this method never makes it visible.
        view.visibility = View.GONE
        view.viewBinding.run {
            banner.adapter = comp.getOperationAdapter()
            banner.setIndicator(indicator, false)
            comp.setupBanner(banner)
        }
    }
}
