package com.lanlatix.weparty.message

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.message.body.MessageBody
import app.message.model.SessionInfo
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.message.datasource.remote.MessageApi
import com.lanlatix.weparty.message.sessiondetail.MessageSendReq
import com.lanlatix.weparty.message.sessiondetail.SessionDetailActivity
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.message.data.MessageType
import com.lanlatix.weparty.room.createRoom
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A session row of the message list opens the 1:1 chat; a typed text, and a picked picture through the storage, are sent and show as the user's own rows; the card above the messages marks a peer who is in a room; the top bar's Follow follows the peer, and a user followed before shows none. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun findList(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }

    /** Runs the main looper, with its clock, until the condition holds; fails after 20 s. */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < until) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun shownTexts(list: RecyclerView, id: Int): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun sessionRowOpensTheChatAndSendsText() {
        val friend = Launcher.signIn("chat-screen-friend")
        val me = Launcher.signIn("chat-screen-me")
        val peer = Launcher.signIn("chat-screen-peer")
        val peerRoom = createRoom("Peer's room")
        Launcher.server.state.rooms[peerRoom]!!.members[peer] = System.currentTimeMillis()
        val api = App.instance.networkService.getService(MessageApi::class.java)
        val hello = MessageBody(type = MessageType.TEXT.type, content = "hello there").toJson2() ?: ""
        assertTrue(Launcher.await { api.sendMessage(MessageSendReq(me, hello, 0L, 0)) } is Result2.Success)
        Launcher.signIn("chat-screen-me")

        val host = Launcher.start() as FragmentActivity
        val sessions = MessageModule.getMessageFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, sessions).commitNow()
        waitFor { sessions.view != null }
        val sessionList = findList(sessions.requireView())!!
        @Suppress("UNCHECKED_CAST")
        val rows = sessionList.adapter as MultiTypeListAdapter<Any>
        // the peer's session row, as the list binds it
        fun peerRow() = rows.getCurrentItems().indexOfFirst { it is SessionInfo && it.uid == peer }
            .takeIf { it >= 0 }?.let { sessionList.findViewHolderForAdapterPosition(it) }
        waitFor { peerRow() != null }
        // what the home opened on its own at the start is not part of this test
        while (Launcher.nextStarted() != null) continue
        // the row a user taps is the swipe row's content
        val row = peerRow()!!.itemView.findViewById<View>(R.id.layout_chat_item)
        assertTrue(row.width > 0)
        row.performClick()
        Launcher.idle()
        val started = generateSequence { Launcher.nextStarted() }.toList()
        val chatIntent = started.firstOrNull { it.component?.className == SessionDetailActivity::class.java.name }
        assertNotNull("started: $started", chatIntent)
        val chat = Launcher.start(chatIntent!!) as SessionDetailActivity
        assertEquals(peer, chat.sessionId)
        val messages = chat.findViewById<RecyclerView>(R.id.rv_message_list)
        waitFor { "hello there" in shownTexts(messages, R.id.tv_msg_content) }
        // the peer's words sit in their bubble with its arrow
        val helloRow = (0 until messages.childCount).map { messages.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_msg_content)?.text?.toString() == "hello there" }
        assertTrue(helloRow.findViewById<View>(R.id.layout_msg_content).background != null)
        assertNotNull(helloRow.findViewById<android.widget.ImageView>(R.id.iv_angle).drawable)
        // the peer's card above the oldest message marks the avatar of a peer in a room with its mask and wave
        val mask = { (0 until messages.childCount).firstNotNullOfOrNull { messages.getChildAt(it).findViewById<android.widget.ImageView>(R.id.avatar_mask) } }
        waitFor { mask()?.isShown == true }
        assertNotNull(mask()!!.drawable)
        val wave = (mask()!!.parent as View).findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.room_wave)
        assertTrue(wave.isShown && wave.hierarchy.hasPlaceholderImage())
        // and sits on its background, its View home bar on its own, its arrow drawn
        assertTrue((mask()!!.parent as View).background != null && (mask()!!.parent as View).findViewById<View>(R.id.view_home).background != null)
        assertNotNull((mask()!!.parent as View).findViewById<android.widget.ImageView>(R.id.arrow_ic).drawable)
        assertEquals("View profile", (mask()!!.parent as View).findViewById<android.widget.TextView>(R.id.view_home_text).text.toString())

        // the input bar a user types and taps in is laid out
        val send = chat.findViewById<View>(R.id.btn_send)
        assertTrue(send.width > 0 && send.height > 0 && chat.findViewById<View>(R.id.et_msg).width > 0)
        assertEquals("Say something…", chat.findViewById<EditText>(R.id.et_msg).hint.toString())
        chat.findViewById<EditText>(R.id.et_msg).setText("  see you soon ")
        chat.findViewById<View>(R.id.btn_send).performClick()
        waitFor { "see you soon" in shownTexts(messages, R.id.tv_msg_content) }
        val sent = (0 until messages.childCount).map { messages.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_msg_content)?.text?.toString() == "see you soon" }
        // the user's own row (the one with the send state)
        assertTrue(sent.findViewById<View>(R.id.pb_msg_state) != null)
        assertTrue(sent.findViewById<View>(R.id.layout_msg_content).background != null)
        assertNotNull(sent.findViewById<android.widget.ImageView>(R.id.iv_angle).drawable)
        assertEquals("", chat.findViewById<EditText>(R.id.et_msg).text.toString())

        // a picture picked from the media button is uploaded to the storage and sent: it shows as the user's own picture row
        chat.findViewById<View>(R.id.media_input_iv).performClick()
        val pick = shadowOf(chat).nextStartedActivityForResult ?: error("the media button opened no picker")
        val picked = java.io.File(chat.cacheDir, "chat_shot.png")
        picked.outputStream().use { android.graphics.Bitmap.createBitmap(200, 400, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(chat).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("select_image_path", picked.path))
        while (Launcher.nextStarted() != null) continue
        val stored = { server.standin.OssHandlers.store(Launcher.server.state).objects.keys.singleOrNull { "/chat/" in it } }
        waitFor { stored() != null && (0 until messages.childCount).any { messages.getChildAt(it).findViewById<View>(R.id.iv_content)?.isShown == true } }
        val image = server.standin.MessageHandlers.im(Launcher.server.state).sessions["s_${minOf(me, peer)}_${maxOf(me, peer)}"]!!.messages.last()
        assertEquals(me, image.sender())
        assertTrue(image.msgBody(), image.msgBody().contains(stored()!!.substringAfter('/')))

        // the card above the messages marks a peer who is in a room; the top bar's Follow follows the peer (it opened the profile) and goes; a chat with a followed peer has none
        val follow = chat.findViewById<View>(R.id.btn_follow)
        assertTrue(follow.isShown)
        assertNotNull(chat.findViewById<android.widget.ImageView>(R.id.iv_follow).drawable)
        follow.performClick()
        waitFor { Launcher.server.state.follows[me]?.contains(peer) == true && !follow.isShown }
        chat.finish()
        val again = Launcher.start(chatIntent) as SessionDetailActivity
        assertTrue(again !== chat)
        waitFor { again.findViewById<RecyclerView>(R.id.rv_message_list).childCount > 0 }
        assertTrue(!again.findViewById<View>(R.id.btn_follow).isShown)
        // nor has a chat with a user followed before this run (the server, not the app's cache, knows it)
        Launcher.server.state.follows[me]!!.add(friend)
        com.lanlatix.frame.router.Router.instance.createRequest(again, "/session_list").putExtra("extra_to_uid", friend).start()
        val withFriend = Launcher.follow() as SessionDetailActivity
        assertEquals(friend, withFriend.sessionId)
        waitFor { !withFriend.findViewById<View>(R.id.btn_follow).isShown }
    }
}
