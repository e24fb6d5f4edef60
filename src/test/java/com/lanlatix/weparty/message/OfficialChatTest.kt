/*
 * Seeds two messages from the official account for the signed-in user, a TEXT body and a type 2
 * notice with a title, then opens the message tab and taps the official row. It checks that
 * SessionDetailActivity shows both contents in bubbles, has sessionId 0, takes the app name as its
 * title and hides Follow. The path to the list is the same chain of waits as the other tab tests:
 * HomeFragment, its tabs, MessageListFragment, then the row's view holder.
 */
package com.lanlatix.weparty.message

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.message.body.MessageBody
import app.message.model.SessionInfo
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.message.sessiondetail.SessionDetailActivity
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
import server.standin.MessageHandlers

/**
 * The official account's session on the message tab opens its chat, which shows what the
 * official account sent the user, under its name and with no Follow.
 */
@RunWith(RobolectricTestRunner::class)
class OfficialChatTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun officialRowOpensItsMessages() {
        val me = Launcher.signIn("official-chat-user")
        // If toJson2() returns null, the message body falls back to an empty string.
        MessageHandlers.official(Launcher.server, me, MessageBody(type = MessageType.TEXT.type, content = "Welcome aboard").toJson2() ?: "")
        // and an official notice (type 2)
        MessageHandlers.official(Launcher.server, me, MessageBody(type = 2, title = "Notice", content = "Rules changed").toJson2() ?: "")

        // Uses the activity the start hands off to, if there is one; otherwise it uses the started
        // activity.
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
        // Recomputed on every call because rows can shift as the list loads; the result is -1
        // while there is no official session.
        fun official() = adapter.getCurrentItems().indexOfFirst { it is SessionInfo && it.isOfficial() }
        Launcher.waitFor { official() >= 0 }
        Launcher.waitFor { list.findViewHolderForAdapterPosition(official()) != null }
        // Drains the activities started so far, so follow() below returns the chat the row opens.
        while (Launcher.nextStarted() != null) continue
        list.findViewHolderForAdapterPosition(official())!!.itemView.findViewById<View>(R.id.layout_chat_item).performClick()
        val chat = Launcher.follow() as SessionDetailActivity
        val messages = chat.findViewById<RecyclerView>(R.id.rv_message_list)
        // Reads only the children attached to the RecyclerView at that moment; mapNotNull skips
        // rows that have no tv_msg_content.
        fun shown() = (0 until messages.childCount).mapNotNull { messages.getChildAt(it).findViewById<TextView>(R.id.tv_msg_content)?.text?.toString() }
        // Both the TEXT message and the type 2 notice are expected to show their content in
        // tv_msg_content.
        Launcher.waitFor { "Welcome aboard" in shown() && "Rules changed" in shown() }
        // each in its bubble
        for (i in 0 until messages.childCount) messages.getChildAt(i).findViewById<View>(R.id.layout_msg_content)?.let { assertTrue(it.background != null) }
        // The official chat has session id 0, not a user's uid.
        assertTrue(chat.sessionId == 0L)
        // its top bar names the official account, as its row does, and offers no Follow
        assertEquals(chat.getString(R.string.app_name), chat.findViewById<TextView>(R.id.title_tv).text.toString())
        // isShown is false when the button or any parent is gone or invisible, so this passes
        // whichever way Follow is hidden.
        assertTrue(!chat.findViewById<View>(R.id.btn_follow).isShown)
    }
}
