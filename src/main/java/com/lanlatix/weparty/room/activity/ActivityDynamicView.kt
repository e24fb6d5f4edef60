/*
 * Binds a RoomActivityView as a dynamic layer. It hooks the banner to the component's adapter and
 * indicator, and wires enlarge and shrink buttons that switch between an expanded and a collapsed
 * banner.
 */
package com.lanlatix.weparty.room.activity

import android.view.View
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.room.util.isNarrowScreen
import activity.setGone
import activity.setInvisible
import activity.setVisible

class ActivityDynamicView(layers: DynamicLayers<*, *>,
                          private val comp: RoomActivityComp,
                          viewId: Int,
) : IDynamicView<RoomActivityView>(layers, viewId) {
    override fun bindView(view: RoomActivityView) {
        // The view starts GONE, and nothing in this method makes it visible.
        view.visibility = View.GONE
        view.viewBinding.run {
            banner.adapter = comp.getOperationAdapter()
            banner.setIndicator(indicator, false)
            comp.setupBanner(banner)

            // Each button hides itself and shows the other, so exactly one of the two is visible
            // after any click.
            enlargeIv.setOnClickListener {
                banner.setVisible()
                indicator.setVisible()
                enlargeIv.setGone()
                shrinkIv.setVisible()
            }
            shrinkIv.setOnClickListener {
                // Collapsing uses INVISIBLE rather than GONE, so the banner and indicator keep
                // their layout space.
                banner.setInvisible()
                indicator.setInvisible()
                enlargeIv.setVisible()
                shrinkIv.setGone()
            }

            // Narrow screens start with the banner collapsed.
            if (isNarrowScreen()) {
                // performClick runs the listeners set above, so the initial state goes through the
                // same toggle code as a user tap.
                shrinkIv.performClick()
            } else {
                enlargeIv.performClick()
            }
        }
    }
}
