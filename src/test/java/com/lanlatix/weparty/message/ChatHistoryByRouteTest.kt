package com.lanlatix.weparty.message

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.message.body.MessageBody
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.message.datasource.remote.MessageApi
import com.lanlatix.weparty.message.sessiondetail.MessageSendReq
import com.lanlatix.weparty.message.sessiondetail.SessionDetailActivity
import com.lanlatix.weparty.module.message.data.MessageType
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A 1:1 chat opened by its route (as a profile's chat button or a push opens it) before the
 * message tab has loaded the session list shows the messages the two users exchanged before.
 */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryByRouteTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun send(to: Long, text: String) {
        val api = App.instance.networkService.getService(MessageApi::class.java)
        val body = MessageBody(type = MessageType.TEXT.type, content = text).toJson2() ?: ""
        assertTrue(Launcher.await { api.sendMessage(MessageSendReq(to, body, 0L, 0)) } is Result2.Success)
    }

    @Test
    fun chatOpenedByRouteShowsEarlierMessages() {
        val me = Launcher.signIn("chat-route-me")
        val peer = Launcher.signIn("chat-route-peer")
        send(me, "are you coming tonight?")
        Launcher.signIn("chat-route-me")
        send(peer, "yes, at nine")

        // the app starts; the home (and its message tab) is not reached before the chat opens
        Launcher.start()
        while (Launcher.nextStarted() != null) continue
        Router.instance.createRequest(Launcher.app(), "/session_list").putExtra("extra_to_uid", peer).start()
        val chat = Launcher.follow() as SessionDetailActivity
        val messages = chat.findViewById<RecyclerView>(R.id.rv_message_list)
        fun shown() = (0 until messages.childCount).mapNotNull { messages.getChildAt(it).findViewById<TextView>(R.id.tv_msg_content)?.text?.toString() }
        Launcher.waitFor { shown().containsAll(listOf("are you coming tonight?", "yes, at nine")) }
        assertTrue(shown().indexOf("are you coming tonight?") < shown().indexOf("yes, at nine"))
    }
}
