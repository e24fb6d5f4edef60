/*
 * Checks a private-chat report end to end. A message addressed to the first user's uid is sent
 * while the second user is signed in. The first user's message tab is then hosted until the text
 * appears in its chat list. The /report flow against the second user is driven through the chat,
 * message and reason steps. The server state must end with exactly one report naming both users,
 * reason 3, and a chatIds array holding that one message's id.
 */
package com.lanlatix.weparty.zalrirel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.message.body.MessageBody
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.message.datasource.remote.MessageApi
import com.lanlatix.weparty.message.sessiondetail.MessageSendReq
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.message.data.MessageType
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.zalrirel.report.SelectReportChatFragment
import com.lanlatix.weparty.zalrirel.report.SelectReportReasonFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.MessageHandlers
import java.time.Duration

/** Reporting a user's private chat through /report: the chat step lists the user's messages to the reporter, and the report carries the chosen one. */
@RunWith(RobolectricTestRunner::class)
class ReportImChatTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Every poll moves the main looper forward 50 ms before the condition is evaluated, so delayed
     * posts get to run between checks.
     */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /** Taps the nearest clickable view around the text [text] once the screen shows it. */
    private fun tap(activity: FragmentActivity, text: String) = tap(activity.window.decorView, text)

    /**
     * Collects every shown TextView whose text matches exactly and takes the first. It then climbs
     * to the nearest clickable ancestor, clicks it, and idles.
     */
    private fun tap(root: View, text: String) {
        fun shown(view: View): List<View> = when {
            !view.isShown -> emptyList()
            view is TextView && view.text.toString() == text -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
            else -> emptyList()
        }
        var found: View? = null
        waitFor { found = shown(root).firstOrNull(); found != null }
        var row = found!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        Launcher.idle()
    }

    @Test
    fun reportingAPrivateChatSendsTheChosenMessage() {
        val me = Launcher.signIn("im-report-me")
        val peer = Launcher.signIn("im-report-peer")
        val body = MessageBody(type = MessageType.TEXT.type, content = "send me your password").toJson2() ?: ""
        val api = App.instance.networkService.getService(MessageApi::class.java)
        // Requiring Success means the message exists before the chat list is polled for it.
        assertTrue(Launcher.await { api.sendMessage(MessageSendReq(me, body, 0L, 0)) } is Result2.Success)
        // Signing in as the first user again makes the reporter the current user, as the
        // reporterUid assert expects.
        Launcher.signIn("im-report-me")
        // The user's message tab takes the chat in (the chat step reads the chats kept on the device).
        val host = Launcher.start() as FragmentActivity
        val sessions = MessageModule.getMessageFragment()
        // commitNow attaches the fragment synchronously, so its view can be polled at once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, sessions).commitNow()
        waitFor {
            val list = sessions.view?.findViewById<RecyclerView>(com.lanlatix.weparty.R.id.rv_chat_list)
            (0 until (list?.childCount ?: 0)).any { list!!.getChildAt(it).findViewById<TextView>(com.lanlatix.weparty.R.id.tv_msg)?.text?.toString() == "send me your password" }
        }
        // Empties the started queue so that follow below returns the report screen.
        while (Launcher.nextStarted() != null) continue

        Router.createRequest(Launcher.app(), "/report").putLong("extra_uid", peer).navigate()
        val screen = Launcher.follow() as FragmentActivity
        tap(screen, screen.getString(R.string.user_protect_im_chat))
        tap(screen, "send me your password")
        var step: SelectReportChatFragment? = null
        // The chat step is found by its tag, and its view must exist before the report button is
        // read.
        waitFor { step = screen.supportFragmentManager.findFragmentByTag("select_report_chat") as SelectReportChatFragment?; step?.view != null }
        step!!.requireView().findViewById<View>(R.id.btn_report).performClick()
        Launcher.idle()
        // The reason step is a dialog of its own.
        var reason: SelectReportReasonFragment? = null
        // Waits until the reason fragment's dialog is showing; the reason row is then tapped
        // inside that dialog's window.
        waitFor { reason = screen.supportFragmentManager.findDeep(SelectReportReasonFragment::class.java); reason?.dialog?.isShowing == true }
        tap(reason!!.requireDialog().window!!.decorView, screen.getString(com.lanlatix.weparty.R.string.common_fraud))
        reason!!.requireView().findViewById<View>(R.id.btn_report).performClick()

        Launcher.waitFor { Launcher.server.state.reports.isNotEmpty() }
        // single() fails if more than one report was recorded.
        val sent = Launcher.server.state.reports.single()
        assertEquals(peer, sent["reportedUid"])
        assertEquals(me, sent["reporterUid"])
        assertEquals("3", sent["reason"]) // fraud
        // The expected id comes from the single session holding a single message in the server's
        // IM state, so an extra session or message fails here first.
        val msgId = MessageHandlers.im(Launcher.server.state).sessions.values.single().messages.single().msgId()
        // chatIds is compared as a JSON array string holding that one quoted id.
        assertEquals("[\"$msgId\"]", sent["chatIds"])
    }
}
