/*
 * Click handler for the level entry that reports a LEVEL button-click MeTabStatEvent and then
 * opens "/levelDetail".
 */
package com.lanlatix.weparty.profile.me

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.stat.MeTabStatEvent

internal class LevelDetailClick(private val activity: FragmentActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        MeTabStatEvent(Action.BTN_CLICK).apply {
            btn.set(MeTabStatEvent.Btn.LEVEL)
        }.report()
        // The uid is read from ProfileModule at click time, so the page gets whichever user is
        // current when tapped.
        Router.build(activity, "/levelDetail")
            .withLong("extra_uid", ProfileModule.getCurrentUid()).start()
    }
}
