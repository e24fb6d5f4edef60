package com.lanlatix.weparty.family

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.data.Result2
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.invite.InviteFriendBean
import com.lanlatix.weparty.family.invite.InviteFriendJoinFamilyDialog
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** F5: a family member invites a friend (someone who follows back) who is in no family from the invite dialog; a fan the member does not follow back is not offered. */
@RunWith(RobolectricTestRunner::class)
class FamilyInviteFriendTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun follow(uid: Long) = Launcher.await {
        FollowModule.followUser(uid, true, FollowOpFrom.PROFILE, FromScene.INITIATIVE_FOLLOW, null)
    }

    @Test
    fun memberInvitesAFriendFromTheInviteDialog() {
        val friend = Launcher.signIn("family-friend")
        val fan = Launcher.signIn("family-fan")
        val owner = Launcher.signIn("family-owner")
        follow(friend)
        val family = (Launcher.await {
            familyManager.createFamily("", "Night Owls", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0)
        } as Result2.Success).data
        Launcher.signIn("family-friend")
        follow(owner)
        Launcher.signIn("family-fan")
        follow(owner)

        Launcher.signIn("family-owner")
        Launcher.start()
        val activity = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Router.createRequest(activity, "/family/invite_friend_join_family").putLong("family_id", family.id).navigate()
        Launcher.idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("InviteFriendJoinFamilyDialog") as InviteFriendJoinFamilyDialog
        val list = dialog.binding.recyclerView
        val adapter = list.adapter as DefaultListAdapter
        Launcher.waitFor { adapter.items.firstOrNull() is InviteFriendBean }
        assertEquals(listOf(friend), adapter.items.map { (it as InviteFriendBean).userInfo.uid })

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1500)
        list.getChildAt(0).findViewById<View>(R.id.invite_btn).performClick()
        val success = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_success)
        Launcher.waitFor { ShadowToast.getTextOfLatestToast() == success }
    }
}
