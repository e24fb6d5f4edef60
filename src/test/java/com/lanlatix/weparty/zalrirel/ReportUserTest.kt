package com.lanlatix.weparty.zalrirel

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.frame.router.Router
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A user reports another user through /report: picks the type (room chat), then a reason
 * (fraud), and sends it; the server keeps the report against the user the screen was opened for.
 * The page is titled Report.
 */
@RunWith(RobolectricTestRunner::class)
class ReportUserTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun reportingAUserSendsTheChosenReason() {
        val reported = Launcher.signIn("report-target")
        val reporter = Launcher.signIn("report-sender")
        Router.createRequest(Launcher.app(), "/report").putLong("extra_uid", reported).navigate()
        val screen = Launcher.follow() ?: error("/report opened nothing")
        val roomChat = screen.getString(R.string.user_protect_room_chat)
        Launcher.waitFor { Launcher.screenText(screen).contains(roomChat) }
        // the type rows read plain words
        assertTrue(listOf("Room chat", "Private chat", "Avatar", "Photo wall", "Nickname").all { Launcher.screenText(screen).lines().contains(it) })
        // the top bar is titled like the action that opens the page
        assertTrue(Launcher.screenText(screen).contains(screen.getString(com.lanlatix.weparty.R.string.user_protect_report)))
        // the type rows span the page, as a list of rows does
        val types = screen.findViewById<View>(com.lanlatix.weparty.R.id.reportTypeListView)
        assertEquals((types.parent as View).width, types.width)
        tapRow(screen, roomChat)
        val fraud = screen.getString(com.lanlatix.weparty.R.string.common_fraud)
        Launcher.waitFor { Launcher.screenText(screen).contains(fraud) }
        tapRow(screen, fraud)
        tapRow(screen, screen.getString(com.lanlatix.weparty.R.string.common_report), last = true)
        Launcher.waitFor { Launcher.server.state.reports.isNotEmpty() }
        val sent = Launcher.server.state.reports.single()
        assertEquals(reporter, sent["reporterUid"])
        assertEquals(reported, sent["reportedUid"])
        assertEquals("8", sent["reportType"]) // room chat
        assertEquals("3", sent["reason"]) // fraud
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
