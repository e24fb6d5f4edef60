/*
 * Click handler for the feedback entry that reports a FEEDBACK button-click MeTabStatEvent, then
 * opens the "/feedback" route.
 */
package com.lanlatix.weparty.profile.me

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.weparty.profile.stat.MeTabStatEvent

internal class FeedbackClick(private val activity: FragmentActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        MeTabStatEvent(Action.BTN_CLICK).apply {
            // Reporting comes before navigation, so the click is already logged if starting the
            // route throws.
            btn.set(MeTabStatEvent.Btn.FEEDBACK)
        }.report()
        Router.build(activity, "/feedback").start()
    }
}
