/*
 * Opens the SVIP page by routing WebUrls.svipUrl to the full-screen web page, then reports an SVIP
 * button-click MeTabStatEvent.
 */
package com.lanlatix.weparty.profile.me

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.weparty.profile.stat.MeTabStatEvent
import web.links.WebUrls

internal class SvipClick(private val activity: FragmentActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        Router.build(activity, "/web/full_screen").withString("extra_url",
            WebUrls.svipUrl).start()
        // Unlike the other tracked entries here, the stat event is sent after navigation starts.
        MeTabStatEvent(Action.BTN_CLICK).apply {
            btn.set(MeTabStatEvent.Btn.SVIP)
        }.report()
    }
}
