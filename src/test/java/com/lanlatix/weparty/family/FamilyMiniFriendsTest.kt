/*
 * Sets up three accounts in one free-join family where only the member and the owner follow each
 * other, and the member's follow of the stranger is one-way. As the member, the test opens the
 * family's mini card through a FamilyTagView. The card shows its friends under the medals title
 * and list views, so the test waits for the friends title and then for one row. It also checks
 * that the row has a size, that three pictures are set and that the top family title has its
 * words.
 */
package com.lanlatix.weparty.family

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.home.fragment.FamilyMiniFragment
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.family.view.FamilyTagView
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A member's mini card of their own family lists the members who are their friends (who follow each other), not the others. */
@RunWith(RobolectricTestRunner::class)
class FamilyMiniFriendsTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun follow(uid: Long) = Launcher.await {
        FollowModule.followUser(uid, true, FollowOpFrom.PROFILE, FromScene.INITIATIVE_FOLLOW, null)
    }

    @Test
    fun ownFamilyCardListsMyFriendsInIt() {
        // Signing all three in first gives each a uid. The owner, signed in last, then creates the
        // family.
        val stranger = Launcher.signIn("mini-friends-stranger")
        val member = Launcher.signIn("mini-friends-member")
        val owner = Launcher.signIn("mini-friends-owner")
        val family = (Launcher.await {
            familyManager.createFamily("", "Close Friends", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0)
        } as Result2.Success).data
        // The owner follows the member before the account switch; the member's follow of the owner
        // below completes the pair.
        follow(member)
        Launcher.signIn("mini-friends-stranger")
        Launcher.await { familyManager.joinFamily(family.id, null) }
        Launcher.signIn("mini-friends-member")
        Launcher.await { familyManager.joinFamily(family.id, null) }
        // The member remains the acting account from here on, including when the app starts and
        // opens the card.
        follow(owner)
        follow(stranger) // the stranger does not follow back

        Launcher.start()
        val activity = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        FamilyTagView(activity).apply { setTagInfo(family.id, 1, "chat") }.performClick()
        Launcher.idle()
        val card = activity.supportFragmentManager.findFragmentByTag("family_mini") as FamilyMiniFragment
        val title = card.requireView().findViewById<TextView>(R.id.medals_title_tv)
        // Waiting on the title confirms that the list now shows friends rather than medals.
        Launcher.waitFor { title.text == ResourceUtil.getString(R.string.family_friends) }
        val friends = card.requireView().findViewById<RecyclerView>(R.id.medals_list)
        // One row is expected: of the other members, only the owner and the member follow each
        // other.
        Launcher.waitFor { friends.childCount == 1 }
        // childCount covers only laid-out rows; itemCount confirms that no further rows exist off
        // screen.
        assertEquals(1, friends.adapter!!.itemCount)
        val row = friends.getChildAt(0)
        assertTrue("friend row ${row.width}x${row.height}", row.width > 0 && row.height > 0)
        // the card's header, the friends title's mark and the top family's go arrow have their pictures
        assertTrue(listOf(R.id.header_iv, R.id.medals_decor_ic, R.id.go_rank_1_family_iv).all { card.requireView().findViewById<android.widget.ImageView>(it).drawable != null })
        // the top family's title reads words ('Today rank 1')
        assertEquals("Today's No.1 family", card.requireView().findViewById<android.widget.TextView>(R.id.rank_1_family_title).text.toString())
    }
}
