/*
 * Builds the family review case over raw HTTP calls made with each user's own token. The owner
 * creates a free-join family, a second account joins and is named admin, and the owner then
 * switches the join mode so joins are reviewed. After that the applicant's join becomes a request.
 * Signed in as the admin, the test opens the message tab, waits for the join-requests row counting
 * one request, and agrees to it on the requests page. It then checks that the applicant belongs to
 * the family, and that the member list lets the admin remove the applicant but not the owner.
 */
package com.lanlatix.weparty.message

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.family.data.FamilyMemberListData
import app.message.model.SessionListFamilyNew
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.manager.familyManager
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
 * An admin the owner named (family/updateFamilyMemberRole; the admin's profile says
 * isFamilyAdmin) of a family that reviews who joins finds a row of the requests to join on the
 * message tab, with their number; the row opens the requests (family/getApplyJoinFamilyRecords),
 * where agreeing (family/adminReview) lets the applicant into the family; in the member list the
 * admin may remove that plain member (family/removeMember), not the owner.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyApplyRowTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Posts JSON to the local server and returns the response body as a string; a token, when
     * given, goes in the "token" header.
     */
    private fun post(path: String, json: String, token: String? = null): String {
        val request = Request.Builder().url(Launcher.server.httpUrl() + path).post(json.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("token", it) }
        // The response is closed by use; a missing body makes !! throw.
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    @Test
    fun joinRequestsRowOpensTheRequestsToAgree() {
        val applicant = Launcher.signIn("family-apply-applicant")
        val owner = Launcher.signIn("family-apply-owner")
        val family = (Launcher.await {
            // FREE_JOIN lets the admin's join below succeed at once.
            familyManager.createFamily("", "Review Owls", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0)
        } as Result2.Success).data
        // on their own devices: a member joins, the owner names them admin and has joins reviewed
        val adminToken = Regex("\"token\":\"([^\"]+)\"").find(post("account/login",
            """{"thirdType":"google","accessToken":"family-apply-admin","newDeviceId":"admin-device"}"""))!!.groupValues[1]
        assertTrue(post("family/joinLeaveFamily", """{"id":${family.id},"type":1}""", adminToken).contains("\"code\":200"))
        // The owner gets a token for a separate device, taken from the server state.
        val ownerToken = Launcher.server.state.signIn(owner, "owner-device").token()
        // The admin's uid comes from the server's token table.
        val admin = Launcher.server.state.tokens[adminToken]!!.uid()
        assertTrue(post("family/updateFamilyMemberRole", """{"addAdminList":[$admin],"addMemberList":[]}""", ownerToken).contains("\"code\":200"))
        // The join mode is changed only after the admin has joined, so the applicant's join below
        // becomes a request to review.
        assertTrue(post("family/updateFamily", """{"joinMode":1}""", ownerToken).contains("\"code\":200"))
        // the applicant asks to join, on their own device
        val token = Launcher.server.state.signIn(applicant, "applicant-device").token()
        assertTrue(post("family/joinLeaveFamily", """{"id":${family.id},"type":1}""", token).contains("\"code\":200"))
        // the admin reviews on this device
        Launcher.signIn("family-apply-admin")

        // Uses the activity the start went on to open, if any, else the started one.
        val main = (Launcher.start().let { Launcher.follow() ?: it }) as FragmentActivity
        Launcher.waitFor { main.supportFragmentManager.findDeep(HomeFragment::class.java)?.view != null }
        val home = main.supportFragmentManager.findDeep(HomeFragment::class.java)!!
        main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        Launcher.waitFor { home.tlTab.tabCount > 1 }
        // The message tab is chosen by its index in getTabs().
        home.tlTab.getTabAt(home.getTabs().indexOf(MESSAGE_TAB))!!.select()
        Launcher.waitFor { main.supportFragmentManager.findDeep(MessageListFragment::class.java)?.view != null }
        val list = main.supportFragmentManager.findDeep(MessageListFragment::class.java)!!.requireView()
            .findViewById<RecyclerView>(R.id.rv_chat_list)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as MultiTypeListAdapter<Any>
        // The row is waited on until it holds exactly one request, the applicant's.
        Launcher.waitFor { adapter.getCurrentItems().filterIsInstance<SessionListFamilyNew>().singleOrNull()?.count == 1 }
        val at = adapter.getCurrentItems().indexOfFirst { it is SessionListFamilyNew }
        // A view holder exists only once the list has bound that position.
        Launcher.waitFor { list.findViewHolderForAdapterPosition(at) != null }
        val row = list.findViewHolderForAdapterPosition(at)!!.itemView
        assertTrue(Launcher.screenText(main).contains(main.getString(R.string.family_apply_to_join)))
        while (Launcher.nextStarted() != null) continue
        val item = row.findViewById<View>(R.id.layout_chat_item)
        assertTrue(item.width > 0 && item.height > 0)
        item.performClick()
        // follow() gives the activity the click opened; a null fails the test.
        val opened = Launcher.follow() ?: error("the row opened nothing")
        assertEquals("com.lanlatix.weparty.family.apply.FamilyJoinApplyActivity", opened.javaClass.name)
        val requests = opened.findViewById<RecyclerView>(R.id.apply_list)
        // The page shows one request.
        Launcher.waitFor { requests.childCount == 1 }
        Launcher.waitFor { Launcher.screenText(opened).contains(Launcher.server.state.user(applicant).profile["name"].toString()) }
        val agree = requests.getChildAt(0).findViewById<View>(R.id.agree_btn)
        assertTrue(agree.isShown && agree.width > 0 && agree.height > 0)
        agree.performClick()
        // the request reads 'Approved' and the page's tip says what becomes of the others ('Pass', 'Apply auto rejected tip')
        Launcher.waitFor { Launcher.screenText(opened).lines().containsAll(listOf("Approved", "Requests not reviewed in time are rejected automatically")) }
        // Membership is checked from the applicant's side with the applicant's own token.
        val joined = Request.Builder().url(Launcher.server.httpUrl() + "family/getUserFamilyInfo").header("token", token).build()
        OkHttpClient().newCall(joined).execute().use { assertTrue(it.body!!.string().contains("\"id\":${family.id}")) }

        // in the member list the admin may remove the new plain member, but not the owner
        Router.createRequest(opened, "/family/family_member_list").withLong("family_id", family.id).navigate()
        val members = Launcher.follow() ?: error("the member list did not open")
        val memberList = members.findViewById<RecyclerView>(R.id.recyclerView)
        fun uids(): List<Long> {
            // The list is measured and laid out at a fixed 1080 by 1920 on each call, so its rows
            // get bound and view holders can be found.
            memberList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            memberList.layout(0, 0, 1080, 1920)
            // The uids come in adapter order, so an index here is an adapter position.
            return (memberList.adapter as MultiTypeListAdapter<*>).currentList.filterIsInstance<FamilyMemberListData>().map { it.userInfo.uid }
        }
        // Before the removal, the owner, the admin and the applicant are all listed.
        Launcher.waitFor { uids().toSet() == setOf(owner, admin, applicant) }
        // Takes a uid's adapter position from uids() and fetches its row's delete button; the
        // holder must be bound, or !! throws.
        fun delete(uid: Long) = memberList.findViewHolderForAdapterPosition(uids().indexOf(uid))!!.itemView.findViewById<View>(R.id.btn_delete)
        assertEquals(View.GONE, delete(owner).visibility)
        assertEquals(View.VISIBLE, delete(applicant).visibility)
        delete(applicant).performClick()
        // After the click, only the owner and the admin remain.
        Launcher.waitFor { uids().toSet() == setOf(owner, admin) }
    }
}
