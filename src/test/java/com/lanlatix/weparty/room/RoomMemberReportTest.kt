/*
 * Reports a seated member from a third account's side. The owner creates a room, a member joins
 * over HTTP and is set onto seat 1 in server state, and then a visitor signs in and enters the
 * room. The visitor taps the seat, the card's report image, the report entry of the action dialog,
 * a reason and the send button. Each step waits until the text it needs is visible before tapping.
 * The server must then hold exactly one report, naming the visitor as reporter and the member as
 * the one reported.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.member.RoomUserInfoFragment
import com.lanlatix.weparty.zalrirel.report.SelectReportReasonNewFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A visitor reports a member sitting on a seat from the member card (its report action),
 * picks a reason and sends it; the server keeps the report against the member.
 */
@RunWith(RobolectricTestRunner::class)
class RoomMemberReportTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun memberCardReportsTheMember() {
        Launcher.signIn("report-card-owner")
        val roomId = createRoom("Mind your words")
        val member = Launcher.signIn("report-card-member")
        Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).joinRoom(JoinRoomReq(roomId)) }
        Launcher.server.state.rooms[roomId]!!.seats.first { it["index"] == 1 }["micUid"] = member

        // The visitor signs in last, so the room is entered and the report is sent with the
        // visitor's account; reporterUid is checked against this uid.
        val visitor = Launcher.signIn("report-card-visitor")
        val room = enterRoom(roomId)
        var seat: BaseDefaultSeatView? = null
        Launcher.waitFor {
            seat = seats(room.window.decorView).firstOrNull { it.isShown && it.jaldeVikInfo?.micUid == member }
            seat != null
        }
        seat!!.performClick()
        var card: RoomUserInfoFragment? = null
        Launcher.waitFor { card = room.supportFragmentManager.findDeep(RoomUserInfoFragment::class.java); card?.dialog?.isShowing == true }
        // the card's report button shows the room's report picture (the layout named none)
        Launcher.waitFor { card!!.dialog!!.window!!.decorView.findViewById<android.widget.ImageView>(R.id.report_iv).let { it.isShown && it.drawable != null } }
        card!!.dialog!!.window!!.decorView.findViewById<View>(R.id.report_iv).performClick()

        val report = room.getString(com.lanlatix.weparty.zalrirel.R.string.user_protect_report)
        var actions: CommonTextActionDialog? = null
        Launcher.waitFor {
            actions = room.supportFragmentManager.findDeep(CommonTextActionDialog::class.java)
            // Finding the dialog is not enough to end the wait: findText skips hidden views, so
            // the wait ends only once the report entry is actually visible.
            actions?.dialog?.window?.decorView?.let { findText(it, report) } != null
        }
        // findText returns the TextView itself, and tap climbs from it to the row that takes the
        // click.
        tap(findText(actions!!.dialog!!.window!!.decorView, report)!!)

        var form: SelectReportReasonNewFragment? = null
        Launcher.waitFor {
            form = room.supportFragmentManager.findDeep(SelectReportReasonNewFragment::class.java)
            form?.dialog?.window?.decorView?.let { findText(it, "Malicious insults") } != null
        }
        tap(findText(form!!.dialog!!.window!!.decorView, "Malicious insults")!!)
        // The send button is looked up in the fragment's own view rather than in the dialog
        // window.
        form!!.requireView().findViewById<View>(com.lanlatix.weparty.zalrirel.R.id.btn_report).performClick()

        Launcher.waitFor { Launcher.server.state.reports.isNotEmpty() }
        // single throws if no report or more than one report arrived, so a duplicate send also
        // fails the test.
        val sent = Launcher.server.state.reports.single()
        assertEquals(visitor, sent["reporterUid"])
        assertEquals(member, sent["reportedUid"])
    }

    /** Taps the view, or the row holding it when the row takes the tap. */
    private fun tap(view: View) {
        var target = view
        // Climbs parents until one has a click listener; if none has one, the climb stops at the
        // last ancestor that is a View, and that view is clicked with no listener to run.
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        Launcher.idle()
    }

    /**
     * Depth-first search for the first shown TextView whose whole text equals text; a partial
     * match does not count.
     */
    private fun findText(view: View, text: String): View? = when {
        // A view that is not shown cuts off its whole subtree, because none of its children can be
        // shown either.
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
