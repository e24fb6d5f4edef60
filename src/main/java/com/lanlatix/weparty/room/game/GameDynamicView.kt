/*
 * Binds the room game view and switches it between an expanded state, with the banner shown, and a
 * collapsed state, with the banner hidden. The two icons switch between these states. The starting
 * state is chosen by simulating a click: narrow screens start collapsed and others start expanded.
 */
package com.lanlatix.weparty.room.game

import activity.setGone as gone
import activity.setInvisible as invisible
import activity.setVisible as visible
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
        // Hidden at bind time; the toggle below only changes the children, not this view.
        view.visibility = View.GONE
        val v = view.viewBinding
        with(v) {
            banner.setAdapter(comp.entranceAdapter)
            banner.setIndicator(indicator, false)
            comp.setupBanner(banner)
            enlargeIcon.setOnClickListener { onEnlargeClick(v, it) }
            shrinkIcon.setOnClickListener { onShrinkClick(v, it) }

            if (isNarrowScreen()) {
                // performClick runs the listeners set just above, so those listeners must be set
                // before this branch.
                shrinkIcon.performClick()
            } else {
                enlargeIcon.performClick()
            }
        }
    }

    private fun onEnlargeClick(viewBinding: RoomGameBinding, v: View) {
        with(viewBinding) {
            banner.visible()
            indicator.visible()
            enlargeIcon.gone()
            shrinkIcon.visible()
        }
    }

    private fun onShrinkClick(viewBinding: RoomGameBinding, v: View) {
        with(viewBinding) {
            // Invisible rather than gone, so the banner and indicator keep their layout space
            // while collapsed.
            banner.invisible()
            indicator.invisible()
            enlargeIcon.visible()
            shrinkIcon.gone()
        }
    }

}
