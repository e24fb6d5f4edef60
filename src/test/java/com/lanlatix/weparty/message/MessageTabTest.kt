package com.lanlatix.weparty.message

import android.app.NotificationManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.message.body.MessageBody
import app.message.model.SessionInfo
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.message.datasource.remote.MessageApi
import com.lanlatix.weparty.message.sessiondetail.MessageSendReq
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.message.data.MessageType
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The message facade's session list (as the room's message panel shows it) lists the user's 1:1 sessions the server holds;
 * a peer in a family stays a 1:1 row, not the family group's. The messages page (/message) lists them too.
 */
@RunWith(RobolectricTestRunner::class)
class MessageTabTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun send(from: String, to: Long, text: String): Result2<*> {
        Launcher.signIn(from)
        val api = App.instance.networkService.getService(MessageApi::class.java)
        val body = if (text.isEmpty()) "" else MessageBody(type = MessageType.TEXT.type, content = text).toJson2() ?: ""
        return Launcher.await { api.sendMessage(MessageSendReq(to, body, 0L, 0)) }
    }

    private fun findList(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun sessionListShowsTheSessions() {
        val me = Launcher.signIn("message-list-me")
        assertTrue(send("message-list-friend-1", me, "hello from one") is Result2.Success)
        assertTrue(send("message-list-friend-2", me, "hello from two") is Result2.Success)
        // an empty message is refused by the server and starts no session
        assertTrue(send("message-list-friend-3", me, "") is Result2.Failure)
        Launcher.server.state.users.values.first { it.account.endsWith("message-list-friend-1") }.profile["familyInfo"] = mapOf("familyId" to 77L, "name" to "Owls")
        Launcher.signIn("message-list-me")

        // notifications are off: the list shows the bar that opens their settings
        shadowOf(Launcher.app().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val host = Launcher.start() as FragmentActivity
        val list = MessageModule.getMessageFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        Launcher.waitFor { list.view != null }
        // its Open button has its word and opens them
        val open = list.requireView().findViewById<TextView>(R.id.btn_open)
        Launcher.waitFor { open.isShown && open.width > 0 }
        assertEquals("Turn on", open.text.toString())
        assertEquals("Turn on notifications so you don't miss messages", list.requireView().findViewById<TextView>(R.id.tv_open_notification).text.toString())
        open.performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, Launcher.nextStarted()?.action)
        @Suppress("UNCHECKED_CAST")
        val rows = findList(list.requireView())!!.adapter as MultiTypeListAdapter<Any>
        Launcher.waitFor { rows.getCurrentItems().filterIsInstance<SessionInfo>().size == 2 }
        val shown = rows.getCurrentItems().filterIsInstance<SessionInfo>()
            .map { it.latestMessageInfo?.body?.content }.toSet()
        assertEquals(setOf("hello from one", "hello from two"), shown)
        assertTrue(rows.getCurrentItems().filterIsInstance<SessionInfo>().none { it.isFamilyGroup() })

        // the messages page (/message, the room list's message button; by the app's own link here) lists them too
        Launcher.open(com.lanlatix.frame.router.Router.buildFullPath("/message"))
        var page: MessageActivity? = null
        Launcher.waitFor {
            while (page == null) page = Launcher.start(Launcher.nextStarted() ?: break) as? MessageActivity
            @Suppress("UNCHECKED_CAST")
            val pageRows = page?.window?.decorView?.let { findList(it) }?.adapter as MultiTypeListAdapter<Any>?
            pageRows?.getCurrentItems()?.filterIsInstance<SessionInfo>()?.size == 2
        }
    }
}
