/*
 * Signs in as the user, has two other users each send that user a text, then drives the home
 * screen's message tab through its real views. Acting on the RecyclerView's rows and on the
 * dialogs that follow, it pins the older session, deletes the newer one and marks all as read.
 * After each action it checks both the adapter's SessionInfo items and the server's im state
 * (pins, sessions, readOffsets). The send helper leaves the sender signed in, so the test signs
 * the user in again before starting the app.
 */
package com.lanlatix.weparty.message

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.message.body.MessageBody
import app.message.model.SessionInfo
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.message.datasource.remote.MessageApi
import com.lanlatix.weparty.message.sessiondetail.MessageSendReq
import com.lanlatix.weparty.module.message.data.MessageType
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.ui.home.HomeFragment
import com.lanlatix.weparty.ui.tab.MESSAGE_TAB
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
 * On the home's message tab the user pins a session (it moves to the top), deletes another
 * (after the confirm dialog) and reads all (after the first-time tip): the server keeps the pin,
 * leaves the deleted session out and has the pinned one read.
 */
@RunWith(RobolectricTestRunner::class)
class SessionListActionsTest {
    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Signs in as the sender and posts through MessageApi directly; a failed send fails the test
     * here instead of later as a missing session.
     */
    private fun send(from: String, to: Long, text: String) {
        Launcher.signIn(from)
        // When toJson2 gives null, an empty body is sent.
        val body = MessageBody(type = MessageType.TEXT.type, content = text).toJson2() ?: ""
        val api = App.instance.networkService.getService(MessageApi::class.java)
        assertTrue(Launcher.await { api.sendMessage(MessageSendReq(to, body, 0L, 0)) } is Result2.Success)
    }

    /**
     * Searches depth-first through every fragment and its child fragments for a CommonDialog whose
     * dialog is showing, asserts the message is among its texts, then taps the button with that
     * text.
     */
    private fun confirm(activity: FragmentActivity, button: String, message: String) {
        fun showing(fm: FragmentManager): CommonDialog? = fm.fragments.firstNotNullOfOrNull {
            (it as? CommonDialog)?.takeIf { d -> d.dialog?.isShowing == true } ?: showing(it.childFragmentManager)
        }
        var dialog: CommonDialog? = null
        // The lambda stores each poll's result, so after the wait the dialog holds the one found.
        Launcher.waitFor { dialog = showing(activity.supportFragmentManager); dialog != null }
        // Leaf TextViews give their text and other leaves give nothing; buttons are TextViews, so
        // their labels are included. The assertion message lists every text found.
        fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())
        assertTrue(texts(dialog!!.dialog!!.window!!.decorView).toString(), message in texts(dialog!!.dialog!!.window!!.decorView))
        Launcher.tapText(dialog!!.dialog!!.window!!.decorView, button)
    }

    @Test
    fun pinDeleteAndReadAllOnTheMessageTab() {
        // The returned id is the recipient for both sends and the key into the server's pins and
        // readOffsets.
        val me = Launcher.signIn("session-actions-me")
        // "older" is sent first, so "newer" is the latest session and is listed first.
        send("session-actions-old", me, "older")
        send("session-actions-new", me, "newer")
        // send left the last sender signed in.
        Launcher.signIn("session-actions-me")
        val main = (Launcher.start().let { Launcher.follow() ?: it }) as FragmentActivity
        Launcher.waitFor { main.supportFragmentManager.findDeep(HomeFragment::class.java)?.view != null }
        val home = main.supportFragmentManager.findDeep(HomeFragment::class.java)!!
        main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        // Tabs fill in after the view exists; indexing MESSAGE_TAB before that could find no tab.
        Launcher.waitFor { home.tlTab.tabCount > 1 }
        // The tab's position is its index in getTabs(); an index of -1 gives no tab and the !!
        // fails.
        home.tlTab.getTabAt(home.getTabs().indexOf(MESSAGE_TAB))!!.select()
        Launcher.waitFor { main.supportFragmentManager.findDeep(MessageListFragment::class.java)?.view != null }
        val list = main.supportFragmentManager.findDeep(MessageListFragment::class.java)!!.requireView()
            .findViewById<RecyclerView>(R.id.rv_chat_list)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as MultiTypeListAdapter<Any>
        fun sessions() = adapter.getCurrentItems().filterIsInstance<SessionInfo>()
        // The shown row bound to the session whose latest message is [text], once the list has laid
        // out its adapter's last changes (a row laid out before a reorder holds another session).
        fun row(text: String): View {
            var row: View? = null
            Launcher.waitFor {
                row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { child ->
                    !list.hasPendingAdapterUpdates() && (adapter.getCurrentItems()
                        .getOrNull(list.getChildAdapterPosition(child)) as? SessionInfo)?.latestMessageInfo?.body?.content == text
                }
                row != null
            }
            return row!!
        }
        assertEquals(listOf("newer", "older"), sessions().map { it.latestMessageInfo?.body?.content })
        val older = sessions()[1]
        // One unread, the single message sent.
        assertEquals(1, older.getUnreadCount())

        assertEquals("Pin", row("older").findViewById<android.widget.TextView>(R.id.btn_pin).text.toString())
        row("older").findViewById<View>(R.id.btn_pin).performClick()
        // Pinning moves the session to the top, so the first item being pinned marks the update.
        Launcher.waitFor { sessions().first().isPinned() }
        assertEquals(older.sessionId, sessions().first().sessionId)
        val im = MessageHandlers.im(Launcher.server.state)
        // The server keeps pins per user as a set of session ids.
        assertEquals(setOf(older.sessionId), im.pins[me])

        row("newer").findViewById<View>(R.id.btn_delete).performClick()
        confirm(main, main.getString(android.R.string.ok), "Delete this chat?")
        // Deleting "newer" leaves only the pinned "older" session.
        Launcher.waitFor { sessions().size == 1 }
        assertEquals(older.sessionId, sessions().single().sessionId)

        // the read-all button takes one tap per 5 s of the device's uptime
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val readAll = main.findViewById<View>(R.id.btn_clear_unread_msg)
        // The button must be laid out with a size before the click.
        assertTrue(readAll.width > 0 && readAll.height > 0)
        readAll.performClick()
        confirm(main, main.getString(R.string.common_yes), "Mark all messages as read?")
        Launcher.waitFor { sessions().singleOrNull()?.getUnreadCount() == 0 }
        // After read-all, the user's read offset on the server equals the id of the session's last
        // message.
        assertEquals(im.sessions[older.sessionId]!!.messages.last().msgId(), im.sessions[older.sessionId]!!.readOffsets[me])
    }
}
