package com.lanlatix.weparty.profile.me

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import web.links.WebUrls

/**
 * Opens WebUrls.merchantUrl in the full-screen web page; no stat event is reported.
 */
internal class MerchantClick(private val activity: FragmentActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        Router.build(activity, "/web/full_screen").withString("extra_url",
            WebUrls.merchantUrl).start()
    }
}
