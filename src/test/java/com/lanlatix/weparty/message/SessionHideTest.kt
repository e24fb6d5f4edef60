/*
 * Three users are set up: a peer and an "other" user each send one text to the signed-in user. The
 * test opens the home's message tab and hides the peer's row, which first shows a tip dialog that
 * needs OK. After that only the other row stays. The peer then sends a new message over raw HTTP
 * with their own token, and the peer's session is expected back at the top. The list is read from
 * the adapter's current items, and each check is polled with waitFor.
 */
package com.lanlatix.weparty.message

import android.view.View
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
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * On the home's message tab the user hides a session (after the first-time tip): its row
 * leaves the list, the other stays, and the session shows again when the peer writes in it.
 */
@RunWith(RobolectricTestRunner::class)
class SessionHideTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Falls back to an empty body if toJson2() returns null.
     */
    private fun body(text: String) = MessageBody(type = MessageType.TEXT.type, content = text).toJson2() ?: ""

    /**
     * Signs in as the sender, asserts that the server accepts the message, and returns the
     * sender's uid; the sender then stays the acting user until the next sign-in.
     */
    private fun send(from: String, to: Long, text: String): Long {
        val uid = Launcher.signIn(from)
        val api = App.instance.networkService.getService(MessageApi::class.java)
        assertTrue(Launcher.await { api.sendMessage(MessageSendReq(to, body(text), 0L, 0)) } is Result2.Success)
        return uid
    }

    @Test
    fun hiddenSessionLeavesTheListUntilANewMessage() {
        val me = Launcher.signIn("session-hide-me")
        val peer = send("session-hide-peer", me, "see you")
        send("session-hide-other", me, "hello")
        // Switches back to the receiver, because each send left its sender signed in.
        Launcher.signIn("session-hide-me")
        val main = (Launcher.start().let { Launcher.follow() ?: it }) as FragmentActivity
        Launcher.waitFor { main.supportFragmentManager.findDeep(HomeFragment::class.java)?.view != null }
        val home = main.supportFragmentManager.findDeep(HomeFragment::class.java)!!
        main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        Launcher.waitFor { home.tlTab.tabCount > 1 }
        home.tlTab.getTabAt(home.getTabs().indexOf(MESSAGE_TAB))!!.select()
        Launcher.waitFor { main.supportFragmentManager.findDeep(MessageListFragment::class.java)?.view != null }
        val list = main.supportFragmentManager.findDeep(MessageListFragment::class.java)!!.requireView()
            .findViewById<RecyclerView>(R.id.rv_chat_list)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as MultiTypeListAdapter<Any>
        fun shown() = adapter.getCurrentItems().filterIsInstance<SessionInfo>().map { it.latestMessageInfo?.body?.content }
        // The session written to last comes first, so "hello" is listed above "see you".
        Launcher.waitFor { shown() == listOf("hello", "see you") }

        // The index is taken among all adapter items, not only sessions, because view-holder
        // positions count every row.
        val at = adapter.getCurrentItems().indexOfFirst { (it as? SessionInfo)?.uid == peer }
        Launcher.waitFor { list.findViewHolderForAdapterPosition(at) != null }
        val hide = list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.btn_hidden)
        // A zero-size button would mean the click lands on a view that is not laid out.
        assertTrue(hide.width > 0 && hide.height > 0)
        hide.performClick()
        // the first hide explains itself and waits for OK
        fun showing(fm: FragmentManager): CommonDialog? = fm.fragments.firstNotNullOfOrNull {
            (it as? CommonDialog)?.takeIf { d -> d.dialog?.isShowing == true } ?: showing(it.childFragmentManager)
        }
        var tip: CommonDialog? = null
        // showing() searches every fragment manager depth first, so it also finds a dialog hosted
        // by a child fragment.
        Launcher.waitFor { tip = showing(main.supportFragmentManager); tip != null }
        // Collects text only from leaf views; a ViewGroup contributes only through its children.
        fun texts(view: View): List<String> = if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? android.widget.TextView)?.text?.toString())
        assertTrue("Hide this chat? It shows again when a new message arrives." in texts(tip!!.dialog!!.window!!.decorView))
        Launcher.tapText(tip!!.dialog!!.window!!.decorView, main.getString(android.R.string.ok))
        Launcher.waitFor { shown() == listOf("hello") }

        // the peer writes again, from their own device: the session is back, at the top
        Launcher.waitFor { Launcher.server.state.sockets[me]?.isNotEmpty() == true }
        // Takes the peer's most recent token from the server state, so the app can stay signed in
        // as the receiver.
        val token = Launcher.server.state.tokens.values.last { it.uid() == peer }.token()
        // Posting straight to the server as the peer leaves the app's own session untouched; the
        // message body is JSON-escaped with Gson because it is itself a JSON string.
        val request = Request.Builder().url("${Launcher.server.httpUrl()}im/session/send_msg").header("token", token)
            .post("""{"peerUid":$me,"message":${com.google.gson.Gson().toJson(body("are you there?"))},"sessionReadOffsetMessageId":0,"fromScene":0}"""
                .toRequestBody("application/json".toMediaType())).build()
        // use() closes the response; the check relies on the server reporting code 200 in the
        // body.
        OkHttpClient().newCall(request).execute().use { assertTrue(it.body!!.string().contains("\"code\":200")) }
        Launcher.waitFor { shown() == listOf("are you there?", "hello") }
        // The peer's session must come back first, not just be present somewhere in the list.
        assertEquals(peer, adapter.getCurrentItems().filterIsInstance<SessionInfo>().first().uid)
    }
}
