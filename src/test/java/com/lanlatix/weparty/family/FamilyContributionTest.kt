package com.lanlatix.weparty.family

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.room.cpstar.FamilyContributionInfo
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.detail.FamilyDetailFragment
import com.lanlatix.weparty.family.detail.fragment.FamilyContributionListFragment
import com.lanlatix.weparty.family.home.FamilyHomeActivity
import com.lanlatix.weparty.family.home.rank.FamilyMonthRankFragment
import com.lanlatix.weparty.family.home.rank.FamilyTop3RankItemData
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.module.family.data.ContributeType
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A member opens the family home on the family's contribution board, which lists its members,
 * and turns to the family square's season board, which lists the families. Its group chat entry hides
 * while the family page scrolls and comes back once the scroll stops.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyContributionTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f: Fragment in fm.fragments) {
            if (type.isInstance(f) && f.view != null) return type.cast(f)
            if (f.isAdded) find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /** Opens /family/home from the main screen through the router, as the app's family entries do. */
    private fun openFamilyHome(vararg extras: Pair<String, Number>): FragmentActivity {
        Launcher.start()
        val main = Launcher.follow() ?: error("the start opened nothing")
        val request = Router.createRequest(main, "/family/home")
        extras.forEach { (key, value) -> if (value is Long) request.putLong(key, value) else request.putInt(key, value.toInt()) }
        request.navigate()
        val home = Launcher.follow() as FragmentActivity
        assertEquals(FamilyHomeActivity::class.java, home.javaClass)
        return home
    }

    private fun listItems(home: FragmentActivity, list: (FragmentManager) -> RecyclerView?): List<Any> {
        Launcher.waitFor { home.window.decorView.viewTreeObserver.dispatchOnPreDraw(); list(home.supportFragmentManager) != null }
        return (list(home.supportFragmentManager)!!.adapter as DefaultListAdapter).items
    }

    @Test
    fun familyHomeShowsTheContributionBoardAndTheSquareTheSeasonBoard() {
        val owner = Launcher.signIn("family-owner")
        val family = (Launcher.await {
            familyManager.createFamily("", "Night Owls", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0)
        } as Result2.Success).data
        val member = Launcher.signIn("family-member")
        Launcher.await { familyManager.joinFamily(family.id, null) }

        val home = openFamilyHome(
            "family_id" to family.id,
            "extra_family_contribute_type" to ContributeType.DAY.type,
            "family_square_tab_pos" to 2,
        )
        fun contributions() = listItems(home) {
            find(it, FamilyContributionListFragment::class.java)?.requireView()?.findViewById(R.id.contribution_list)
        }
        // the season stars and the board's tabs read words ('Detail season gift giving', 'Square weekly tab')
        Launcher.waitFor { Launcher.screenText(home).lines().containsAll(listOf("Top gifter", "Top receiver", "Top room", "Weekly")) }
        Launcher.waitFor { contributions().any { it is FamilyContributionInfo } }
        assertEquals(setOf(owner, member), contributions().filterIsInstance<FamilyContributionInfo>().map { it.uid }.toSet())

        val page = find(home.supportFragmentManager, FamilyDetailFragment::class.java)!!.requireView()
        val list = page.findViewById<RecyclerView>(R.id.rv_list)
        val entry = page.findViewById<android.view.View>(R.id.group_chat_entry)
        Launcher.waitFor { entry.visibility == android.view.View.VISIBLE }
        // the page opened on its contribution tab, at the list's end: a drag back up hides the entry
        list.scrollBy(0, -300)
        assertEquals(android.view.View.INVISIBLE, entry.visibility)
        // and once a fling settles, it is back
        list.smoothScrollBy(0, 300)
        Launcher.waitFor {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            list.scrollState == RecyclerView.SCROLL_STATE_IDLE
        }
        assertEquals(android.view.View.VISIBLE, entry.visibility)

        // The square page, opened on its season board (family_square_tab_pos 2).
        home.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
        fun board() = listItems(home) { find(it, FamilyMonthRankFragment::class.java)?.requireView()?.findViewById(R.id.rank_list) }
        Launcher.waitFor { board().any { it is FamilyTop3RankItemData } }
        val top = board().filterIsInstance<FamilyTop3RankItemData>().single()
        assertEquals(listOf(family.id), top.rankInfoList.map { it.familyId })
        // the first family's member avatars end in their more button, with its picture
        Launcher.waitFor {
            home.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            find(home.supportFragmentManager, FamilyMonthRankFragment::class.java)?.requireView()?.findViewById<android.view.View>(R.id.avatar_list)
                ?.findViewById<android.widget.ImageView>(R.id.btn_more)?.let { it.isShown && it.width > 0 && it.drawable != null } == true
        }
    }
}
