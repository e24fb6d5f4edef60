/*
 * Opens "/love_house" with AccountModule's uid, read on each click, as "extra_cp_uid"; no stat
 * event is reported.
 */
package com.lanlatix.weparty.profile.me

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.account.AccountModule

internal class LoveHouseClick(private val activity: FragmentActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        Router.build(activity, "/love_house")
            .withLong("extra_cp_uid", AccountModule.getUid()).start()
    }
}
