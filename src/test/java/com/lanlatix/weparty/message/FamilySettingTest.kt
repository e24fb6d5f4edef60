package com.lanlatix.weparty.message

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.message.datasource.remote.MessageApi
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.familysetting.AnnouncementEditActivity
import com.lanlatix.weparty.message.familysetting.FamilySettingActivity
import com.lanlatix.weparty.message.sessiondetail.GroupSessionDetailActivity
import com.lanlatix.weparty.module.family.data.GroupMsgRemindType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.FamilyGroupChatDecor
import com.lanlatix.weparty.profile.decorate.manager.userDecorManager
import com.lanlatix.weparty.message.sessiondetail.PullGroupSessionNewMessageListReq
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The owner opens the family settings from the group chat's top bar (a member opened the chat first), sees the members' avatars, mutes the group, turns its no-disturb on, edits the announcement there, and the settings page shows it. */
@RunWith(RobolectricTestRunner::class)
class FamilySettingTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun ownerEditsTheAnnouncementFromTheSettings() {
        val owner = Launcher.signIn("family-setting-owner")
        val family = (Launcher.await {
            familyManager.createFamily("", "Setting Owls", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0)
        } as Result2.Success).data
        // a member opened the group chat before the owner did: the group is still the owner's to mute
        val member = Launcher.signIn("family-setting-member")
        Launcher.await { familyManager.joinFamily(family.id, null) }
        val api = App.instance.networkService.getService(MessageApi::class.java)
        Launcher.await { api.pullGroupMessages(PullGroupSessionNewMessageListReq("", family.id)) }
        Launcher.signIn("family-setting-owner")
        Launcher.start()
        val main = Launcher.follow() ?: error("the start opened nothing")
        Router.createRequest(main, "/family/home").putLong("family_id", family.id).navigate()
        val home = Launcher.follow() as FragmentActivity
        Launcher.waitFor { home.findViewById<View>(R.id.group_chat_entry)?.isShown == true }
        home.findViewById<View>(R.id.group_chat_entry).performClick()
        val chat = Launcher.follow() as GroupSessionDetailActivity
        val chatBack = chat.findViewById<android.widget.ImageView>(R.id.back_iv)
        Launcher.waitFor { chatBack.drawable != null && chatBack.isShown && chatBack.width > 0 }
        chat.findViewById<View>(R.id.iv_trumpet).performClick()
        val settings = Launcher.follow() as FamilySettingActivity
        val content = settings.findViewById<TextView>(R.id.tv_family_group_announcement_content)
        Launcher.waitFor { settings.findViewById<TextView>(R.id.tv_family_group_nick_content).text.toString() == "Setting Owls" }
        // the page is titled, and its admins and report rows read what they open
        Launcher.waitFor { settings.findViewById<View>(R.id.set_group_manager_layout).isShown }
        assertTrue(Launcher.screenText(settings).lines().containsAll(listOf(R.string.message_family_setting_title,
            R.string.message_set_group_manager, R.string.common_report).map { settings.getString(it) }))
        // the members' avatars, as tall as the add button beside them
        val addButton = settings.findViewById<View>(R.id.iv_family_add_member)
        Launcher.waitFor { settings.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.family_member_rv).let { it.childCount > 0 && it.getChildAt(0).findViewById<View>(R.id.iv_avatar).height == addButton.height } }
        // the add and (for the owner) remove member buttons have their pictures
        val removeButton = settings.findViewById<ImageView>(R.id.iv_family_remove_member)
        Launcher.waitFor { removeButton.isShown }
        assertNotNull((addButton as ImageView).drawable)
        assertNotNull(removeButton.drawable)
        // the owner mutes the group chat (the prohibition row shows for owners and admins)
        Launcher.waitFor { settings.findViewById<View>(R.id.prohibition_switch_btn).isShown }
        // and its rows read words ('Family group member', 'Family group announcement', 'Family no disturb', 'Group chat prohibition',
        // 'Family more member', 'Family group nick', 'Close group')
        assertTrue(Launcher.screenText(settings).lines().containsAll(listOf("Group members", "Group announcement", "Do not disturb", "Mute group chat",
            "More", "Group nickname", "Close group chat")))
        settings.findViewById<View>(R.id.prohibition_switch_btn).performClick()
        Launcher.waitFor { MessageLocalService.groupChatProhibition }
        assertTrue((Launcher.await { api.getMuteStatus(family.id) } as Result2.Success).data.data!!.isAllMuted)
        // no disturb: a red dot instead of counts, kept as the owner's family group chat config
        settings.findViewById<View>(R.id.disturb_switch_btn).performClick()
        Launcher.waitFor { MessageLocalService.groupMsgRemindType == GroupMsgRemindType.RED_DOT.type }
        val decor = Launcher.await { userDecorManager.getDecor(owner, DecorType.USER_CONFIG_FAMILY_GROUP_CHAT, false) } as Result2.Success
        assertEquals(GroupMsgRemindType.RED_DOT.type, (decor.data as FamilyGroupChatDecor).open)
        content.performClick()
        val edit = Launcher.follow() as AnnouncementEditActivity
        val editBack = edit.findViewById<android.widget.ImageView>(R.id.back_iv)
        Launcher.waitFor { editBack.drawable != null && editBack.isShown && editBack.width > 0 }
        edit.findViewById<EditText>(R.id.announcement_edit).setText("Meet on Friday")
        edit.findViewById<View>(R.id.btn_finish).performClick()
        Launcher.waitFor { edit.isFinishing }
        // Launcher keeps the settings page resumed behind the editor: the page opened again binds the saved family
        chat.findViewById<View>(R.id.iv_trumpet).performClick()
        val again = Launcher.follow() as FamilySettingActivity
        Launcher.waitFor { again.findViewById<TextView>(R.id.tv_family_group_announcement_content).text.toString() == "Meet on Friday" }
        // the group chat opened again shows it in its announcement bar
        home.findViewById<View>(R.id.group_chat_entry).performClick()
        val chatAgain = Launcher.follow() as GroupSessionDetailActivity
        val bar = chatAgain.findViewById<View>(R.id.announcement_layout)
        Launcher.waitFor { bar.isShown && chatAgain.findViewById<TextView>(R.id.announcement_content).text.toString() == "Meet on Friday" }
        assertNotNull(bar.background)
        // an admin the owner names has the muted group chat's admin role (the settings' mute row) and still writes in it
        val familyApi = App.instance.networkService.getService(com.lanlatix.weparty.family.datasource.remote.FamilyRemoteApi::class.java)
        Launcher.await { familyApi.updateFamilyMemberRole(app.family.data.FamilyMemberRoleReq(listOf(member), emptyList())) }
        Launcher.signIn("family-setting-member")
        assertEquals(com.lanlatix.weparty.module.message.data.GroupMemberRole.ADMIN.value, (Launcher.await { api.getMuteStatus(family.id) } as Result2.Success).data.data!!.role)
        assertTrue(Launcher.await { api.sendGroupMessage(com.lanlatix.weparty.message.sessiondetail.GroupMessageSendReq(family.id, "", "Admins may talk", 0, 0)) } is Result2.Success)
    }
}
