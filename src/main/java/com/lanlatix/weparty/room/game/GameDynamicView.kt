package com.lanlatix.weparty.room.game

import ext.gone
import ext.invisible
import ext.visible
import android.view.View
import app.room.binding.RoomGameBinding
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.room.util.isNarrowScreen

class GameDynamicView(
    layers: DynamicLayers<*, *>,
    private val comp: RoomGameComp,
    id: Int
) : IDynamicView<RoomGameView>(layers, id) {

    override fun bindView(view: RoomGameView) {
        // Hidden on every bind; only the expand state is set below.
        view.visibility = View.GONE
        val v = view.viewBinding
        with(v) {
            banner.setAdapter(comp.getEntranceAdapter())
            banner.setIndicator(indicator, false)
            comp.setupBanner(banner)
            // Listeners must be set before performClick below, or the initial state is never
            // applied.
            enlargeIv.setOnClickListener { onEnlargeClick(v, it) }
            shrinkIv.setOnClickListener { onShrinkClick(v, it) }

            // Narrow screens start collapsed, others expanded, through the same handlers a tap
            // uses.
            if (isNarrowScreen()) {
                shrinkIv.performClick()
            } else {
                enlargeIv.performClick()
            }
        }
    }

    private fun onEnlargeClick(viewBinding: RoomGameBinding, v: View) {
        with(viewBinding) {
            banner.visible()
            indicator.visible()
            enlargeIv.gone()
            shrinkIv.visible()
        }
    }

    private fun onShrinkClick(viewBinding: RoomGameBinding, v: View) {
        with(viewBinding) {
            // Invisible rather than gone keeps the banner's space in the layout while collapsed.
            banner.invisible()
            indicator.invisible()
            enlargeIv.visible()
            shrinkIv.gone()
        }
    }

}
