/*
 * Builds a one-message chat by having the peer send the user a message through the app's
 * MessageApi. The user is then signed back in and opens that chat from the session list, hosted in
 * the start activity. The more menu, the chat picker and the reason picker are dialogs found by
 * tag or with findDeep, and tap waits on each one while the main looper's clock advances. Finally
 * the server's single report is checked for both uids, the reason code and the id of the one
 * stored message.
 */
package com.lanlatix.weparty.message

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.message.body.MessageBody
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.message.datasource.remote.MessageApi
import com.lanlatix.weparty.message.sessiondetail.MessageSendReq
import com.lanlatix.weparty.message.sessiondetail.SessionDetailActivity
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

/**
 * In a 1:1 chat the user opens the top bar's more menu, picks Report, chooses the peer's
 * message and a reason, and sends it: the server keeps an IM chat report with that message.
 */
@RunWith(RobolectricTestRunner::class)
class ChatReportTest {
    @After
    fun tearDown() = Launcher.stop()

    /** Waits with the main looper's clock running, so the lists lay out their rows. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        // Each check first moves the main looper's clock 50 ms ahead, so work posted with a delay
        // can run between checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /** Taps the nearest clickable view around the text [text] once [root] shows it. */
    private fun tap(text: String, root: () -> View?) {
        // Only shown views are searched, and the first TextView with exactly this text wins.
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var found: View? = null
        // root is a lambda called again on every try, because the dialog or fragment it reads may
        // not exist yet.
        waitFor { found = root()?.let { find(it) }; found != null }
        var row = found!!
        // Climbs from the text to the nearest clickable ancestor, which is the view that takes the
        // tap.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        Launcher.idle()
    }

    @Test
    fun reportFromTheChatMenuSendsTheChosenMessage() {
        val me = Launcher.signIn("chat-report-me")
        // The peer signs in last, so the next send goes out as the peer to the user.
        val peer = Launcher.signIn("chat-report-peer")
        val body = MessageBody(type = MessageType.TEXT.type, content = "buy my coins").toJson2() ?: ""
        val api = App.instance.networkService.getService(MessageApi::class.java)
        assertTrue(Launcher.await { api.sendMessage(MessageSendReq(me, body, 0L, 0)) } is Result2.Success)
        // The user signs in again, so the app runs as the user who received the message.
        Launcher.signIn("chat-report-me")
        // the user opens the chat from the peer's row of the session list, as the message tab shows it
        val host = Launcher.start() as FragmentActivity
        val sessions = MessageModule.getMessageFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, sessions).commitNow()
        var row: View? = null
        // Waits for the session row whose tv_msg shows the message, and takes its layout_chat_item
        // as the click target.
        waitFor {
            val list = sessions.view?.findViewById<RecyclerView>(R.id.rv_chat_list)
            row = (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_msg)?.text?.toString() == "buy my coins" }?.findViewById(R.id.layout_chat_item)
            row != null
        }
        // Intents started before the click are drained, so the search after the click sees the
        // ones the click started.
        while (Launcher.nextStarted() != null) continue
        row!!.performClick()
        // The sequence skips started intents until it finds the one for SessionDetailActivity,
        // which Launcher.start then opens.
        val chat = Launcher.start(generateSequence { Launcher.nextStarted() }.first { it.component?.className == SessionDetailActivity::class.java.name }) as FragmentActivity
        waitFor { Launcher.screenText(chat).contains("buy my coins") }

        chat.findViewById<View>(R.id.more_iv).performClick()
        val fm = chat.supportFragmentManager
        // The Report entry is searched in the window of the dialog tagged IMSessionMoreDialog,
        // because the more button shows the menu as that dialog.
        tap(chat.getString(com.lanlatix.weparty.zalrirel.R.string.user_protect_report)) { fm.findFragmentByTag("IMSessionMoreDialog")?.let { (it as DialogFragment).dialog?.window?.decorView } }
        tap("buy my coins") { fm.findDeep(SelectReportChatFragment::class.java)?.view }
        fm.findDeep(SelectReportChatFragment::class.java)!!.requireView().findViewById<View>(R.id.btn_report).performClick()
        tap(chat.getString(com.lanlatix.weparty.R.string.common_fraud)) { fm.findDeep(SelectReportReasonFragment::class.java)?.view }
        fm.findDeep(SelectReportReasonFragment::class.java)!!.requireView().findViewById<View>(R.id.btn_report).performClick()

        Launcher.waitFor { Launcher.server.state.reports.isNotEmpty() }
        // single requires that exactly one report was stored.
        val sent = Launcher.server.state.reports.single()
        assertEquals(peer, sent["reportedUid"])
        assertEquals(me, sent["reporterUid"])
        assertEquals("3", sent["reason"]) // fraud
        // The id comes from the server's only session and its only message, and chatIds must hold
        // it as a one-element JSON array of strings.
        val msgId = MessageHandlers.im(Launcher.server.state).sessions.values.single().messages.single().msgId()
        assertEquals("[\"$msgId\"]", sent["chatIds"])
    }
}
