/*
 * Checks member management through view models and through a removal pushed from the server. A
 * member joins the owner's free-join family. The test takes FamilyManageViewModel and
 * FamilyMemberListViewModel from one provider over a fresh store and shows that the member cannot
 * remove the owner. As the owner, it then lists both members, removes the member and lists again.
 * Finally the member rejoins and starts the app, a direct HTTP call with the owner's token removes
 * them, and the app must drop its cached family.
 */
package com.lanlatix.weparty.family

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.common.data.Result2
import app.family.data.FamilyMemberListData
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.family.memberlist.FamilyMemberListViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import family.viewmodel.FamilyViewModelFactory
import launcher.Launcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The owner sees the family's members and removes one; a plain member may not remove anyone. */
@RunWith(RobolectricTestRunner::class)
class FamilyMembersTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun ownerListsTheMembersAndRemovesOne() {
        val owner = Launcher.signIn("family-owner")
        val family = (Launcher.await {
            familyManager.createFamily("", "Night Owls", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0)
        } as Result2.Success).data
        val member = Launcher.signIn("family-member")
        Launcher.await { familyManager.joinFamily(family.id, null) }
        // Each view model is created once from this store and reused after the account switch;
        // each call runs as whoever is signed in at that moment.
        val models = ViewModelProvider(ViewModelStore(), FamilyViewModelFactory())
        val manage = models.get(FamilyManageViewModel::class.java)
        fun remove(uid: Long): Result2<Any> {
            // An empty observeForever observer makes the LiveData active, and the wait then polls
            // until the remove has answered.
            val result = manage.removeMember(uid)
            result.observeForever {}
            Launcher.waitFor { result.value != null }
            return result.value!!
        }
        // The member is the signed-in account here, so removing the owner is refused.
        assertTrue(remove(owner) is Result2.Failure)

        Launcher.signIn("family-owner")
        val members = models.get(FamilyMemberListViewModel::class.java)
        fun uids(): List<Long> {
            // Clearing the records before markRead lets the wait tell the new load apart from the
            // list held before the removal; without this, the second call could return the stale
            // pair.
            members.getRalraLiaRecords().value = null
            members.markRead(family.id)
            Launcher.waitFor { members.getRalraLiaRecords().value != null }
            // Only FamilyMemberListData entries are members, so any other kind of record is
            // skipped.
            return members.getRalraLiaRecords().value!!.filterIsInstance<FamilyMemberListData>().map { it.userInfo.uid }
        }
        // Compared as sets, so the order of the two members is not checked.
        assertEquals(setOf(owner, member), uids().toSet())
        assertTrue(remove(member) is Result2.Success)
        assertEquals(listOf(owner), uids())

        // A member removed while online is told (FAMILY_MEMBER_REMOVE_NOTIFY): the app forgets the family.
        val ownerToken = Launcher.server.state.tokens.values.last { it.uid() == owner }.token()
        Launcher.signIn("family-member")
        Launcher.await { familyManager.joinFamily(family.id, null) }
        Launcher.start()
        Launcher.follow() ?: error("the start opened nothing")
        // The removal must happen while the member is online, so the wait needs both the loaded
        // family and the server marking the member online.
        Launcher.waitFor { familyManager.getMyFamilyInfo()?.id == family.id && Launcher.server.state.online(member) }
        // Calling the server's removeMember route as the owner leaves the app running as the
        // member, so the app learns of the removal from the server rather than from its own call.
        OkHttpClient().newCall(Request.Builder().url(Launcher.server.httpUrl() + "family/removeMember/$member")
            .header("token", ownerToken).post("{}".toRequestBody()).build()).execute().close()
        Launcher.waitFor { familyManager.getMyFamilyInfo() == null }
    }
}
