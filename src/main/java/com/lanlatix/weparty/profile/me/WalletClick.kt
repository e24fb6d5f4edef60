/*
 * Click handler for the wallet entry: it reports a button-click MeTabStatEvent tagged
 * RECHARGE_AND_INCOME, then opens the "/wallet" route; the clicked view is unused.
 */
package com.lanlatix.weparty.profile.me

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.weparty.profile.stat.MeTabStatEvent

internal class WalletClick(private val activity: FragmentActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        MeTabStatEvent(Action.BTN_CLICK).apply {
            btn.set(MeTabStatEvent.Btn.RECHARGE_AND_INCOME)
        }.report()
        Router.build(activity, "/wallet").start()
    }
}
