package com.lanlatix.weparty.zalrirel

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.zalrirel.report.SelectReportPhotoFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Reporting a user's photo wall through /report: the photo step shows the wall's photos with
 * the first one chosen, then a reason is picked and the report carries the chosen photo.
 */
@RunWith(RobolectricTestRunner::class)
class ReportPhotoWallTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun reportingAPhotoWallSendsTheChosenPhoto() {
        val reported = Launcher.signIn("photo-wall-owner")
        val wall = listOf(Launcher.server.httpUrl() + "wall-1.png", Launcher.server.httpUrl() + "wall-2.png")
        Launcher.server.state.user(reported).profile["photoWall"] = wall.joinToString(",", "[", "]") { "\"$it\"" }
        val reporter = Launcher.signIn("photo-wall-reporter")
        // As the owner's profile page, which the report is opened from, loads the owner afresh (the app keeps the owner's earlier self).
        Launcher.await { ProfileModule.fetchUserInfo(reported, true, null) }
        Router.createRequest(Launcher.app(), "/report").putLong("extra_uid", reported).navigate()
        val screen = Launcher.follow() as FragmentActivity
        val photoWall = screen.getString(R.string.user_protect_user_protect_photo)
        Launcher.waitFor { Launcher.screenText(screen).contains(photoWall) }
        tapRow(screen, photoWall)

        var photos: SelectReportPhotoFragment? = null
        Launcher.waitFor { photos = screen.supportFragmentManager.findFragmentByTag("select_report_photo") as SelectReportPhotoFragment?; photos?.view != null }
        val report = photos!!.requireView().findViewById<View>(R.id.btn_report)
        assertTrue(report.isEnabled)
        report.performClick()
        Launcher.idle()

        val fraud = screen.getString(com.lanlatix.weparty.R.string.common_fraud)
        Launcher.waitFor { Launcher.screenText(screen).contains(fraud) }
        tapRow(screen, fraud)
        tapRow(screen, screen.getString(com.lanlatix.weparty.R.string.common_report), last = true)
        Launcher.waitFor { Launcher.server.state.reports.isNotEmpty() }
        val sent = Launcher.server.state.reports.single()
        assertEquals(reporter, sent["reporterUid"])
        assertEquals(reported, sent["reportedUid"])
        assertEquals("3", sent["reason"]) // fraud
        assertTrue(sent.toString(), (sent["imgList"] as String).contains(wall[0]) && !(sent["imgList"] as String).contains(wall[1]))
    }

    /** Taps the row (the nearest clickable view) that shows [text], as a finger on the list would. */
    private fun tapRow(activity: Activity, text: String, last: Boolean = false) {
        fun shown(view: View): List<View> = when {
            !view.isShown -> emptyList()
            view is TextView && view.text.toString() == text -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
            else -> emptyList()
        }
        val found = shown(activity.window.decorView).let { if (last) it.lastOrNull() else it.firstOrNull() } ?: error("no \"$text\" shown")
        var row: View = found
        while (!row.isClickable) row = row.parent as? View ?: error("\"$text\" is in no clickable row")
        row.performClick()
        Launcher.idle()
    }
}
