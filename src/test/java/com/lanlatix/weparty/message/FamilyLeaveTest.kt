/*
 * Has the owner create a family whose announcement is "hello", and has a second user join it and
 * open the family group chat from the family home. From there the member goes to the family
 * settings and reads the announcement in a dialog, then leaves through the settings' Leave button
 * and the confirm dialog's Quit. The test then checks on the server that only the owner remains.
 * Signed in as the owner, it pulls the group messages and expects the last one to report that the
 * member left.
 */
package com.lanlatix.weparty.message

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.message.datasource.remote.MessageApi
import com.lanlatix.weparty.message.familysetting.FamilySettingActivity
import com.lanlatix.weparty.message.sessiondetail.GroupSessionDetailActivity
import com.lanlatix.weparty.message.sessiondetail.PullGroupSessionNewMessageListReq
import com.lanlatix.weparty.message.sessiondetail.dialog.AnnouncementDialogFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A member reads the family announcement on the family settings (the group chat's top bar) and leaves the family there: Leave, then Quit. */
@RunWith(RobolectricTestRunner::class)
class FamilyLeaveTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun memberLeavesFromTheSettings() {
        val owner = Launcher.signIn("family-leave-owner")
        val family = (Launcher.await {
            // The fourth argument, "hello", is the text the announcement dialog must show below.
            familyManager.createFamily("", "Leave Owls", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0)
        } as Result2.Success).data
        Launcher.signIn("family-leave-member")
        // The member joins while signed in, so the screens that follow are the member's.
        Launcher.await { familyManager.joinFamily(family.id, null) }
        Launcher.start()
        val main = Launcher.follow() ?: error("the start opened nothing")
        Router.createRequest(main, "/family/home").putLong("family_id", family.id).navigate()
        val home = Launcher.follow() as FragmentActivity
        Launcher.waitFor { home.findViewById<View>(R.id.group_chat_entry)?.isShown == true }
        home.findViewById<View>(R.id.group_chat_entry).performClick()
        val chat = Launcher.follow() as GroupSessionDetailActivity
        // the member's join shows as the chat's tip
        Launcher.waitFor { Launcher.screenText(chat).lines().contains("family-leave-member joined the family group chat") }
        chat.findViewById<View>(R.id.iv_trumpet).performClick()
        val settings = Launcher.follow() as FamilySettingActivity
        Launcher.waitFor { settings.findViewById<View>(R.id.layout_leave_family).isShown }
        // a member reads the announcement in a dialog (only the owner edits it)
        settings.findViewById<View>(R.id.tv_family_group_announcement_content).performClick()
        // Lets the click's work run, so the dialog fragment has been added before it is looked up.
        Launcher.idle()
        // single() fails if no announcement dialog, or more than one, is open.
        val notice = settings.supportFragmentManager.fragments.filterIsInstance<AnnouncementDialogFragment>().single()
        assertEquals("hello", notice.requireView().findViewById<TextView>(R.id.content).text.toString())
        notice.requireView().findViewById<View>(R.id.confirm_button).performClick()
        // Runs the work queued by the confirm click before Leave is read and clicked.
        Launcher.idle()
        assertEquals("Leave family", settings.findViewById<TextView>(R.id.tv_family_setting_leave).text.toString())
        settings.findViewById<View>(R.id.tv_family_setting_leave).performClick()
        var confirm: CommonDialog? = null
        // The confirm dialog is looked up again on each pass, until one is found whose dialog is
        // showing.
        Launcher.waitFor { confirm = settings.supportFragmentManager.fragments.firstOrNull { it is CommonDialog } as CommonDialog?; confirm?.dialog?.isShowing == true }
        // Walks the view tree depth first and collects the text of each TextView leaf.
        fun texts(view: View): List<String> = if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())
        assertTrue("Are you sure you want to leave the family?" in texts(confirm!!.dialog!!.window!!.decorView))
        // Quit is found by the text of commonui_quit, not by an id.
        Launcher.tapText(confirm!!.dialog!!.window!!.decorView, settings.getString(R.string.commonui_quit))
        // The settings finish once the leave is done.
        Launcher.waitFor { settings.isFinishing }
        val members = Launcher.await { familyManager.getFamilyMemberList(family.id) } as Result2.Success
        // The server's member list holds only the owner's uid.
        assertEquals(listOf(owner), members.data.members.map { it.uid })
        // the owner's group chat tells that the member left
        Launcher.signIn("family-leave-owner")
        val pulled = Launcher.await { App.instance.networkService.getService(MessageApi::class.java).pullGroupMessages(PullGroupSessionNewMessageListReq("", family.id)) }
        // The newest message is expected to be the tip naming the member.
        assertEquals("family-leave-member left the family group chat", (pulled as Result2.Success).data.data!!.imSessionMessage.messages!!.last().body?.getDisplayText().toString())
    }
}
