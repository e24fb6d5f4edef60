package com.lanlatix.weparty.message

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.common.data.Result2
import app.family.data.FamilyMemberRoleReq
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.datasource.remote.FamilyRemoteApi
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.message.datasource.remote.MessageApi
import com.lanlatix.weparty.message.manager.getMessageManager
import com.lanlatix.weparty.message.sessiondetail.GroupSessionDetailActivity
import com.lanlatix.weparty.message.sessiondetail.PullGroupSessionNewMessageListReq
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A member opens the family group chat from the family home's chat entry and sends a text, which the other members pull;
 * the owner's session list carries the family group's row with it, named as the family.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyGroupChatTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun memberSendsTextToTheFamilyGroup() {
        Launcher.signIn("group-chat-owner")
        val family = (Launcher.await {
            familyManager.createFamily("", "Chat Owls", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0)
        } as Result2.Success).data
        val member = Launcher.signIn("group-chat-member")
        Launcher.await { familyManager.joinFamily(family.id, null) }
        // the owner names the member an admin
        Launcher.signIn("group-chat-owner")
        Launcher.await { App.instance.networkService.getService(FamilyRemoteApi::class.java).updateFamilyMemberRole(FamilyMemberRoleReq(listOf(member), emptyList())) }
        Launcher.signIn("group-chat-member")

        Launcher.start()
        val main = Launcher.follow() ?: error("the start opened nothing")
        Router.createRequest(main, "/family/home").putLong("family_id", family.id).navigate()
        val home = Launcher.follow() as FragmentActivity
        Launcher.waitFor { home.findViewById<View>(R.id.group_chat_entry)?.isShown == true }
        home.findViewById<View>(R.id.group_chat_entry).performClick()
        val chat = Launcher.follow() as GroupSessionDetailActivity
        // the top bar's task and settings buttons and the emotion button show their pictures
        Launcher.waitFor { chat.findViewById<View>(R.id.iv_trumpet).isShown }
        for (id in listOf(R.id.iv_task, R.id.iv_trumpet, R.id.btn_keyboard)) assertTrue(chat.findViewById<android.widget.ImageView>(id).drawable != null)
        val input = chat.findViewById<EditText>(R.id.et_msg)
        input.setText("hello, family")
        chat.findViewById<View>(R.id.btn_send).performClick()
        // the input is cleared and the text shows as the member's row
        Launcher.waitFor { input.text.isEmpty() && Launcher.screenText(chat).contains("hello, family") }
        // in its bubble
        val list = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_message_list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<android.widget.TextView>(R.id.tv_msg_content)?.text?.toString() == "hello, family" }
        assertTrue(row.findViewById<View>(R.id.layout_msg_content).background != null)
        // with the admin's mark
        val mark = row.findViewById<android.widget.ImageView>(R.id.iv_family_manager)
        assertTrue(mark.isShown && mark.drawable != null)

        Launcher.signIn("group-chat-owner")
        val api = App.instance.networkService.getService(MessageApi::class.java)
        val pulled = Launcher.await { api.pullGroupMessages(PullGroupSessionNewMessageListReq("", family.id)) }
        val latest = (pulled as Result2.Success).data.data!!.imSessionMessage.messages!!.last()
        assertEquals("hello, family", latest.body?.content)
        assertEquals(member, latest.senderUid)
        val sessions = (Launcher.await { getMessageManager().getRecentSessions() } as Result2.Success).data
        val group = sessions.single { it.isFamilyGroup() && it.familyId == family.id }
        assertEquals("hello, family", group.latestMessageInfo?.body?.content)
        // the row's family, as it shows it before the family module has loaded one
        assertEquals("Chat Owls", group.userInfo?.familyInfo?.name)
    }
}
