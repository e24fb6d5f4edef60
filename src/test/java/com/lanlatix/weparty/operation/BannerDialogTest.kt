/*
 * Seeds one type 2 banner whose window began a minute ago and ends in an hour, then signs in and
 * starts the app. The home activity is the one Launcher.follow returns. The test polls its
 * fragments for a showing BannerDialog and finds the banner list by view type. It clears the
 * intents started so far and clicks the first page, so the next started intent is the banner's.
 */
package com.lanlatix.weparty.operation

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.operation.banner.BannerDialog
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.ConfigHandlers

/**
 * A home pop-up banner (banner type 2) that is in its show window pops up as the banner
 * dialog when the home screen opens; tapping the banner opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class BannerDialogTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Returns this view or its first descendant of the given class, searched depth-first, or null
     * if there is none.
     */
    private fun View.find(type: Class<*>): View? = if (type.isInstance(this)) this
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    @Test
    fun homeBannerPopsUpAndOpensItsPage() {
        // The banner's start and end times are given in seconds, so the clock is divided by 1000.
        val now = System.currentTimeMillis() / 1000
        ConfigHandlers.putBanner(Launcher.server, 2, mapOf("id" to 31L, "icon" to "https://img.example/summer.png",
            "url" to "https://h5.example/summer-party", "startTime" to now - 60, "endTime" to now + 3600))
        Launcher.signIn("banner-dialog-user")

        Launcher.start()
        val home = Launcher.follow() as FragmentActivity
        var dialog: BannerDialog? = null
        Launcher.waitFor { dialog = home.supportFragmentManager.findDeep(BannerDialog::class.java); dialog?.dialog?.isShowing == true }
        val pages = dialog!!.dialog!!.window!!.decorView.find(RecyclerView::class.java) as RecyclerView
        Launcher.waitFor { pages.childCount > 0 }
        // Drains earlier intents, so the one read after the click belongs to the banner.
        while (Launcher.nextStarted() != null) Unit
        pages.getChildAt(0).performClick()
        var web: Intent? = null
        Launcher.waitFor { web = Launcher.nextStarted(); web != null }
        assertEquals("https://h5.example/summer-party", web!!.getStringExtra("extra_url"))
    }
}
