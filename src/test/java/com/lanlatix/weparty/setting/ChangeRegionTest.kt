/*
 * Checks the change-region page for a user put in Gulf, with Turkey and Gulf on offer. After the
 * router opens the page, the test checks the countdown, the current-region line, the alignment of
 * three views and the marks on the list rows. It then taps Change on the Turkey row, which opens a
 * CommonDialog, and confirms with OK. That must move the server profile to Turkey, then start a
 * launcher intent that clears the task. The steps must run in this order, since the dialog exists
 * only after the tap and the restart intent only after the move.
 */
package com.lanlatix.weparty.setting

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.setting.region.ChangeRegionActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The change-region page (/changeRegion) lists the regions on offer; changing to one asks
 * first (the first change), then moves the user there and restarts the app.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeRegionTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun changingRegionMovesTheUserAndRestarts() {
        val uid = Launcher.signIn("region-user")
        Launcher.server.state.regions.addAll(listOf("Turkey", "Gulf"))
        // The region is written after the first sign-in and the user signs in again, so the
        // session the page reads is expected to carry Gulf.
        Launcher.server.state.user(uid).profile["region"] = "Gulf"
        Launcher.signIn("region-user")
        Router.createRequest(Launcher.app(), "/changeRegion").navigate()
        val screen = (Launcher.follow() ?: error("/changeRegion opened nothing")) as FragmentActivity
        assertEquals(ChangeRegionActivity::class.java, screen.javaClass)
        Launcher.waitFor { Launcher.screenText(screen).contains("Turkey") }
        // The change window closes in the stand-in's 30 days: the countdown shows 720 hours at most.
        val limit = screen.findViewById<TextView>(R.id.tv_time_limit).text.toString()
        // Takes the hours of the first h:mm:ss match. 719 is accepted because the countdown may
        // already have ticked below 720:00:00; for example, 719:59:58 gives 719.
        assertTrue(limit, Regex("(\\d+):\\d\\d:\\d\\d").find(limit)!!.groupValues[1].toInt() in 719..720)
        // the page's lines read plain words
        assertTrue(limit.startsWith("Time left to change: ") && Launcher.screenText(screen).contains("Current region: Gulf"))
        // the countdown and the tips line up with the current region's icon
        val icon = screen.findViewById<ImageView>(R.id.iv_cur_region).left
        // The icon, countdown and tips share one left edge; the icon's left must be above 0, so
        // views left at 0 cannot pass.
        assertTrue(icon > 0 && screen.findViewById<TextView>(R.id.tv_time_limit).left == icon && screen.findViewById<TextView>(R.id.tv_tips).left == icon)
        // the current region line shows its icon
        assertTrue(screen.findViewById<ImageView>(R.id.iv_cur_region).let { it.isShown && it.width > 0 && it.drawable != null })

        val list = screen.findViewById<RecyclerView>(R.id.rv_regions)
        // first throws if no bound row reads Turkey; the wait above checked only the screen text.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_region)?.text == "Turkey" }
        // The user's current region is marked.
        val current = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_region)?.text == "Gulf" }
        assertTrue(current.findViewById<ImageView>(R.id.iv_cur_region).let { it.isShown && it.drawable != null })
        // the Change button asks first
        val change = row.findViewById<View>(R.id.cl_change_btn)
        // The message carries the button's size, so a zero-size button shows in the failure.
        assertTrue("change ${change.width}x${change.height}", change.isShown && change.width > 0 && change.height > 0)
        change.performClick()
        // Waits until a CommonDialog has its view built, not just until the fragment is added.
        Launcher.waitFor { screen.supportFragmentManager.fragments.any { it is CommonDialog && it.view != null } }
        val dialog = screen.supportFragmentManager.fragments.first { it is CommonDialog }
        // Depth-first search of the view tree for a TextView whose text is exactly s.
        fun shows(v: View, s: String): Boolean = (v is TextView && v.text.toString() == s) || (v is android.view.ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), s) })
        assertTrue(shows(dialog.requireView(), "Change your region?"))
        // Taps the dialog's button that shows the platform OK string.
        Launcher.tapText(dialog.requireView(), screen.getString(android.R.string.ok))

        // The server profile reading Turkey shows the move reached the server before any restart
        // is looked for.
        Launcher.waitFor { Launcher.server.state.user(uid).profile["region"] == "Turkey" }
        var restart: Intent? = null
        Launcher.waitFor {
            // Takes started intents until one carries FLAG_ACTIVITY_CLEAR_TASK. If the queue
            // empties, break ends the loop and the wait polls again. Intents without the flag are
            // not kept.
            while (restart == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) restart = next
            }
            restart != null
        }
        // The restart must go to the launcher entry.
        assertTrue(restart!!.hasCategory(Intent.CATEGORY_LAUNCHER))
    }
}
