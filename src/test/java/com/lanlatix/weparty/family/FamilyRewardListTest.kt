/*
 * Checks that the family reward list's points page lists every member of a family. The owner
 * creates a free-join family, a second user joins it, and then, as the member, the test opens
 * /family/family_reward_list with the weekly rank type. It waits for the page to be drawn and its
 * words to show, then moves the pager to the points page. It polls the resumed points fragment's
 * adapter until it holds two rows, then reads each row's name by reflection.
 */
package com.lanlatix.weparty.family

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.family.rewardlist.FamilyPointsFragment
import com.lanlatix.weparty.module.family.data.FamilyRankType
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rewards: a member opens the family reward list (/family/family_reward_list, as the weekly
 * board's reward header does) and turns to its family points page, which lists the family's members.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyRewardListTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun pointsPageListsTheFamilysMembers() {
        Launcher.signIn("reward-owner")
        // The cast throws if creation did not succeed, so a refused family stops the test here
        // rather than at the join.
        val family = (Launcher.await {
            familyManager.createFamily("", "Early Birds", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0)
        } as Result2.Success).data
        // The join and every screen after it follow this second sign-in; the owner's sign-in is
        // used only to create the family.
        Launcher.signIn("reward-member")
        Launcher.await { familyManager.joinFamily(family.id, null) }

        Launcher.start()
        val main = Launcher.follow() ?: error("the start opened nothing")
        Router.createRequest(main, "/family/family_reward_list")
            .putInt("extra_family_rank_type", FamilyRankType.WEEKLY.type)
            .navigate()
        val rewards = Launcher.follow() as FragmentActivity
        assertEquals("RewardListActivity", rewards.javaClass.simpleName)
        val back = rewards.findViewById<android.widget.ImageView>(R.id.iv_back)
        // The drawable, shown state and width together wait until the activity has actually laid
        // out and drawn, before its text is read.
        Launcher.waitFor { back.drawable != null && back.isShown && back.width > 0 }
        // the period switch and the tabs read plain words
        Launcher.waitFor { Launcher.screenText(rewards).lines().containsAll(listOf("Weekly", "Weekly rewards", "Family points")) }
        // Index 1 is the second page, the points page; passing false jumps there with no scroll
        // animation to wait out.
        rewards.findViewById<ViewPager2>(R.id.view_pager2).setCurrentItem(1, false)
        fun points(): List<Any> {
            // Pre-draw pushes pending layout work through before the fragments are searched.
            rewards.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            // The isResumed filter skips any points fragment that exists but is not the page in
            // view.
            val page = rewards.supportFragmentManager.fragments.filterIsInstance<FamilyPointsFragment>().firstOrNull { it.isResumed }
            // A page with no view or list yet gives an empty list, so the wait below keeps polling
            // instead of failing on null.
            val list = page?.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return emptyList()
            return (list.adapter as DefaultListAdapter).items
        }
        Launcher.waitFor { points().size == 2 }
        // The row type is not named here, so its userName field is read by reflection; comparing
        // as sets ignores row order.
        val names = points().map { it.javaClass.getDeclaredField("userName").apply { isAccessible = true }.get(it) }
        assertEquals(setOf("reward-owner", "reward-member"), names.toSet())
    }
}
