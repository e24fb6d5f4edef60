/*
 * Binds a RoomGameBannerView for its dynamic layer. It wires the banner to the component's adapter
 * and indicator, then hands the banner to the component for further setup.
 */
package com.lanlatix.weparty.room.game

import android.view.View
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView

class BannerGameView(
    layers: DynamicLayers<*, *>,
    private val comp: RoomGameBannerComp,
    id : Int
) : IDynamicView<RoomGameBannerView>(layers, id) {

    override fun bindView(view: RoomGameBannerView) {
        // Starts gone; binding alone never shows it.
        view.visibility = View.GONE
        val v = view.viewBinding
        with(v) {
            banner.setAdapter(comp.entranceAdapter)
            banner.setIndicator(indicator, false)
            comp.setupBanner(banner)
        }
    }

}
