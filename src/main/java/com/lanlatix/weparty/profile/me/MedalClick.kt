/*
 * Click handler that opens the "/medal" route via Router without reporting any stat event.
 */
package com.lanlatix.weparty.profile.me

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router

internal class MedalClick(private val activity: FragmentActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        Router.build(activity, "/medal").start()
    }
}
