/*
 * Runs one scenario across three accounts: the owner follows the friend and creates a review-only
 * family, then the friend and the fan each follow the owner, so only the friend is followed both
 * ways. Back as the owner, the test opens the invite dialog through the router, checks that its
 * list holds only the friend, lays the list out and taps that row's invite button. As the friend,
 * it then opens the chat with the owner, finds the invite card by its text and taps Join, waiting
 * until the friend's family id becomes the new family's.
 */
package com.lanlatix.weparty.family

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import app.common.data.Result2
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.invite.InviteFriendBean
import com.lanlatix.weparty.family.invite.InviteFriendJoinFamilyDialog
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.message.sessiondetail.SessionDetailActivity
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import com.lanlatix.weparty.message.R as MR

/** A family member invites a friend (someone who follows back) who is in no family from the invite dialog; a fan the member does not follow back is not offered; the friend joins from the invite in their chat. */
@RunWith(RobolectricTestRunner::class)
class FamilyInviteFriendTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Acts as whichever account signed in last, and await hands back the block's result.
     */
    private fun follow(uid: Long) = Launcher.await {
        FollowModule.followUser(uid, true, FollowOpFrom.PROFILE, FromScene.INITIATIVE_FOLLOW, null)
    }

    @Test
    fun memberInvitesAFriendFromTheInviteDialog() {
        // signIn returns the account's uid. Signing all three in first gives each a uid before any
        // follow names it, and leaves the owner as the acting account.
        val friend = Launcher.signIn("family-friend")
        val fan = Launcher.signIn("family-fan")
        val owner = Launcher.signIn("family-owner")
        follow(friend)
        // The cast to Success throws ClassCastException, failing the test, if the create is
        // refused.
        val family = (Launcher.await {
            familyManager.createFamily("", "Night Owls", "chat", "hello", FamilyJoinMode.OWNER_REVIEW_JOIN, 0)
        } as Result2.Success).data
        // The friend follows back, which makes the pair friends; the fan's follow below stays
        // one-way because the owner never follows the fan.
        Launcher.signIn("family-friend")
        follow(owner)
        Launcher.signIn("family-fan")
        follow(owner)

        Launcher.signIn("family-owner")
        Launcher.start()
        // follow returns the activity the start opened, or null, which fails here with this
        // message.
        val activity = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Router.createRequest(activity, "/family/invite_friend_join_family").putLong("family_id", family.id).navigate()
        Launcher.idle()
        // idle lets the navigation show the dialog, which is then looked up by its tag.
        val dialog = activity.supportFragmentManager.findFragmentByTag("InviteFriendJoinFamilyDialog") as InviteFriendJoinFamilyDialog
        val list = dialog.binding.recyclerView
        val adapter = list.adapter as DefaultListAdapter
        // The list loads asynchronously, so wait for the first item to be an invite bean. The
        // assertion then requires exactly one row, the friend's, with no fan.
        Launcher.waitFor { adapter.items.firstOrNull() is InviteFriendBean }
        assertEquals(listOf(friend), adapter.items.map { (it as InviteFriendBean).userInfo.uid })

        // A RecyclerView creates child views only after measure and layout. Exact 1080 by 1500
        // specs give it a size, so getChildAt(0) returns the friend's row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1500)
        list.getChildAt(0).findViewById<View>(R.id.invite_btn).performClick()
        val success = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_success)
        // The invite counts as sent once the latest toast shows the common success string.
        Launcher.waitFor { ShadowToast.getTextOfLatestToast() == success }

        // The friend finds the invite in the chat with the owner and joins from it, past the family's review.
        Launcher.signIn("family-friend")
        // The friend's own device holds none of the owner's sessions, nor the owner's family.
        MessageModule.refresh()
        familyManager.clear()
        Router.instance.createRequest(Launcher.app(), "/session_list").putExtra("extra_to_uid", owner).start()
        val chat = Launcher.follow() as SessionDetailActivity
        val messages = chat.findViewById<RecyclerView>(MR.id.rv_message_list)
        // The card is matched on its full text, built from the owner's profile name in the test
        // server's state.
        val text = "${Launcher.server.state.user(owner).profile["name"]} invites you to join the family"
        var card: View? = null
        Launcher.waitFor {
            // Rows may bind after the chat opens, so each poll rescans the visible children for a
            // text view holding exactly that text.
            card = (0 until messages.childCount).map { messages.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(MR.id.tv_invite_text)?.text?.toString() == text }
            card != null
        }
        // The card's background has the message module's family invite picture.
        assertNotNull(card!!.findViewById<ImageView>(MR.id.message_family_invite_bg).drawable)
        // and its Join button its own
        assertNotNull(card!!.findViewById<View>(MR.id.btn_join).background)
        // The friend starts in no family, so the later change to family.id can only come from this
        // Join.
        assertEquals(0L, FamilyModule.getFamilyId())
        card!!.findViewById<View>(MR.id.btn_join).performClick()
        Launcher.waitFor { FamilyModule.getFamilyId() == family.id }
    }
}
