package com.lanlatix.weparty.family

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.family.data.FamilyMemberListData
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.CommonTopBar
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.manager.familyManager
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Admins: the owner opens the family's member list (/family/family_member_list, as the family
 * page and the group chat settings do), goes on to the admin picker through its manager button,
 * picks a member and confirms: the member is an admin on the server, and the member list shows it.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyAdminTest {
    @After
    fun tearDown() = Launcher.stop()

    /** The members the page lists (its list laid out, so that the rows are there to tap). */
    private fun rows(activity: Activity): List<FamilyMemberListData> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (list.adapter as MultiTypeListAdapter<*>).currentList.filterIsInstance<FamilyMemberListData>()
    }

    @Test
    fun ownerNamesAMemberAdmin() {
        val owner = Launcher.signIn("admin-owner")
        val family = (Launcher.await {
            familyManager.createFamily("", "Night Owls", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0)
        } as Result2.Success).data
        val member = Launcher.signIn("admin-member")
        Launcher.await { familyManager.joinFamily(family.id, null) }
        Launcher.signIn("admin-owner")
        Launcher.await { familyManager.getUserFamilyInfo(owner, null) }

        Launcher.start()
        val main = Launcher.follow() ?: error("the start opened nothing")
        Router.createRequest(main, "/family/family_member_list").withLong("family_id", family.id).navigate()
        val members = Launcher.follow() as FragmentActivity
        assertEquals("FamilyMemberListActivity", members.javaClass.simpleName)
        Launcher.waitFor { rows(members).map { it.userInfo.uid }.toSet() == setOf(owner, member) }
        // the page's title and search hint read plain words
        assertTrue(Launcher.screenText(members).lines().containsAll(listOf("Members", "Search members")))

        members.findViewById<CommonTopBar>(R.id.top_bar).rightView.performClick()
        val admins = Launcher.follow() as FragmentActivity
        assertEquals("FamilyAdministratorActivity", admins.javaClass.simpleName)
        // The owner is left out of the picker: one row, the member's.
        Launcher.waitFor { rows(admins).map { it.userInfo.uid } == listOf(member) }
        assertTrue(Launcher.screenText(admins).lines().contains("Admins"))
        admins.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Launcher.idle()
        admins.findViewById<View>(R.id.btn_confirm).performClick()
        var confirm: CommonDialog? = null
        Launcher.waitFor { confirm = admins.supportFragmentManager.fragments.firstOrNull { it is CommonDialog } as CommonDialog?; confirm?.dialog?.isShowing == true }
        fun texts(view: View): List<String> = if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? android.widget.TextView)?.text?.toString())
        assertTrue("Save the admin changes?" in texts(confirm!!.dialog!!.window!!.decorView))
        Launcher.tapText(confirm!!.dialog!!.window!!.decorView, admins.getString(android.R.string.ok))

        // A saved choice turns the confirm button off again.
        Launcher.waitFor { !admins.findViewById<View>(R.id.btn_confirm).isEnabled }
        val saved = Launcher.await { familyManager.getFamilyMemberList(family.id) } as Result2.Success
        assertEquals(listOf(member), saved.data.adminUids)
        assertEquals("1/3", admins.findViewById<android.widget.TextView>(R.id.tv_admin_select_count).text.toString())

        // with three more members, two more picks reach the limit of 3 and a third is told it
        val extra = (1..3).map { Launcher.signIn("admin-extra$it").also { Launcher.await { familyManager.joinFamily(family.id, null) } } }
        Launcher.signIn("admin-owner")
        members.findViewById<CommonTopBar>(R.id.top_bar).rightView.performClick()
        val again = Launcher.follow() as FragmentActivity
        Launcher.waitFor { rows(again).size == 4 && again.findViewById<android.widget.TextView>(R.id.tv_admin_select_count).text.toString() == "1/3" }
        extra.forEachIndexed { i, uid ->
            again.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(rows(again).indexOfFirst { it.userInfo.uid == uid })!!.itemView.performClick()
            Launcher.waitFor { rows(again).single { it.userInfo.uid == uid }.selectState != com.lanlatix.weparty.family.data.SelectState.UnSelect || i == 2 }
        }
        Launcher.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "You can choose up to 3 admins" }
    }
}
