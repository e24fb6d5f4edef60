package com.lanlatix.weparty.visitors

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.widget.banner.Banner
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.visitors.manager.VisitorsManager
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Whoever opened my profile shows on my visitors page (/history_visitors, through the visitors
 * route table); without SVIP the page is the guide, which shows the visitors in its avatar banner.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryVisitorsTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun profileVisitorShowsOnTheVisitorsPage() {
        val host = Launcher.signIn("visit-host")
        Launcher.signIn("visit-guest")
        val profile = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", host))
        Launcher.waitFor { Launcher.screenText(profile).contains("visit-host") }

        Launcher.signIn("visit-host")
        Launcher.waitFor {
            val info = Launcher.await { VisitorsManager().getVisitInfo() }
            info is Result2.Success && info.data.count == 1
        }
        Router.instance.createRequest(Launcher.app(), "/history_visitors").start()
        val page = Launcher.follow()!!
        assertTrue(page is HistoryVisitorsActivity)
        assertTrue(page.findViewById<android.widget.ImageView>(R.id.iv_back).drawable != null)
        val banner = findBanner(page.window.decorView)!!
        Launcher.waitFor { banner.adapter?.getRealCount() == 1 }
        // not an SVIP: the page tells how to see the visitors
        assertTrue(Launcher.screenText(page).lines().containsAll(listOf("See who visited you", "Become SVIP")))
    }

    private fun findBanner(view: View): Banner<*, *>? {
        if (view is Banner<*, *>) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findBanner(view.getChildAt(i))?.let { return it }
        return null
    }
}
