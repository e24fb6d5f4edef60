package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.weparty.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.weparty.room.attr.info.RoomDetailInfoFragment
import com.lanlatix.weparty.room.attr.info.RoomInfoFragment
import com.lanlatix.weparty.zalrirel.report.SelectReportReasonNewFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A visitor reports the room from inside it (the room's info card, its report action), picks
 * a reason, asks an official for help and sends it; the server keeps the room report as a help ask.
 */
@RunWith(RobolectricTestRunner::class)
class RoomReportHelpTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun roomReportAsksForHelp() {
        Launcher.signIn("report-room-owner")
        val roomId = createRoom("Reported room")
        val visitor = Launcher.signIn("report-room-visitor")
        val room = enterRoom(roomId)

        var info: RoomInfoFragment? = null
        Launcher.waitFor { info = room.supportFragmentManager.findDeep(RoomInfoFragment::class.java); info?.view != null }
        info!!.requireView().performClick()
        var detail: RoomDetailInfoFragment? = null
        Launcher.waitFor { detail = info!!.childFragmentManager.findDeep(RoomDetailInfoFragment::class.java); detail?.dialog?.isShowing == true }
        detail!!.requireView().findViewById<View>(com.lanlatix.weparty.room.R.id.report_iv).performClick()

        val report = room.getString(com.lanlatix.weparty.zalrirel.R.string.user_protect_report)
        var actions: CommonTextActionDialog? = null
        Launcher.waitFor {
            actions = room.supportFragmentManager.findDeep(CommonTextActionDialog::class.java)
            actions?.dialog?.window?.decorView?.let { findText(it, report) } != null
        }
        tap(findText(actions!!.dialog!!.window!!.decorView, report)!!)

        var form: SelectReportReasonNewFragment? = null
        Launcher.waitFor {
            form = room.supportFragmentManager.findDeep(SelectReportReasonNewFragment::class.java)
            form?.dialog?.window?.decorView?.let { findText(it, "Malicious insults") } != null
        }
        tap(findText(form!!.dialog!!.window!!.decorView, "Malicious insults")!!)
        // the ask-for-help box shows its unticked mark before the first tap, so a user can find it
        val helpBox = form!!.requireView().findViewById<android.widget.ImageView>(com.lanlatix.weparty.zalrirel.R.id.iv_req_help_to_official)
        assertTrue(helpBox.isShown && helpBox.drawable != null)
        // beside it the user's help requests are counted in plain words
        assertTrue(form!!.requireView().findViewById<android.widget.TextView>(com.lanlatix.weparty.zalrirel.R.id.tv_req_help_num).text.startsWith("Help requests: "))
        helpBox.performClick()
        Launcher.idle()
        form!!.requireView().findViewById<View>(com.lanlatix.weparty.zalrirel.R.id.btn_report).performClick()

        Launcher.waitFor { Launcher.server.state.reports.isNotEmpty() }
        val sent = Launcher.server.state.reports.single()
        assertEquals(visitor, sent["reporterUid"])
        assertEquals(roomId, sent["reportedRoomId"])
        assertEquals("2", sent["reason"])
        assertEquals(true, sent["help"])
    }

    /** Taps the view, or the row holding it when the row takes the tap. */
    private fun tap(view: View) {
        var target = view
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        Launcher.idle()
    }

    private fun findText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
