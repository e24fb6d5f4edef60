package com.lanlatix.weparty.family

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.home.FamilyHomeActivity
import com.lanlatix.weparty.family.home.rank.FamilyDailyRankFragment
import com.lanlatix.weparty.family.home.rank.FamilyRankItemData
import com.lanlatix.weparty.family.home.rank.FamilyWeeklyRankFragment
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.family.square.FamilySquareFragment
import com.lanlatix.weparty.family.view.FamilyRankItemView
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * F7: an owner turns to the family home's square, whose daily board ranks every family and shows the
 * owner's own family below it, then to the weekly board, whose first row opens that family's home.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyRankBoardTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f: Fragment in fm.fragments) {
            if (type.isInstance(f) && f.view != null) return type.cast(f)
            if (f.isAdded) find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /** The board's families in row order, once its page has loaded them. */
    private fun <T : Fragment> board(home: FragmentActivity, type: Class<T>): List<Long> {
        home.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        val list = find(home.supportFragmentManager, type)?.requireView()?.findViewById<RecyclerView>(R.id.rank_list) ?: return emptyList()
        return (list.adapter as DefaultListAdapter).items.filterIsInstance<FamilyRankItemData>().map { it.rankInfo.familyId }
    }

    @Test
    fun theSquareBoardsRankTheFamilies() {
        Launcher.signIn("rank-board-first")
        val ravens = (Launcher.await { familyManager.createFamily("", "Board Ravens", "chat", "hi", FamilyJoinMode.FREE_JOIN, 0) } as Result2.Success).data
        Launcher.signIn("rank-board-second")
        val larks = (Launcher.await { familyManager.createFamily("", "Board Larks", "chat", "hi", FamilyJoinMode.FREE_JOIN, 0) } as Result2.Success).data
        Launcher.start()
        val main = Launcher.follow() ?: error("the start opened nothing")
        Router.createRequest(main, "/family/home").putLong("family_id", larks.id).navigate()
        val home = Launcher.follow() as FragmentActivity
        home.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.customView!!.performClick()
        // no gifts yet: equal scores, the older family first
        Launcher.waitFor { board(home, FamilyDailyRankFragment::class.java) == listOf(ravens.id, larks.id) }
        val daily = find(home.supportFragmentManager, FamilyDailyRankFragment::class.java)!!.requireView()
        val mine = daily.findViewById<View>(R.id.my_family_rank)
        assertEquals(View.VISIBLE, mine.visibility)
        assertEquals("Board Larks", mine.findViewById<TextView>(R.id.tv_family_name).text.toString())

        val square = find(home.supportFragmentManager, FamilySquareFragment::class.java)!!.requireView()
        square.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        Launcher.waitFor { board(home, FamilyWeeklyRankFragment::class.java) == listOf(ravens.id, larks.id) }
        val weekly = find(home.supportFragmentManager, FamilyWeeklyRankFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.rank_list)
        Launcher.waitFor { weekly.findViewHolderForAdapterPosition(0) != null }
        val row = weekly.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<FamilyRankItemView>(R.id.family_rank_item_view).binding.root
        // the row spans the board (it wrapped its 0 dp name before and took taps only at its start)
        assertEquals(weekly.width, row.width)
        row.performClick()
        val other = Launcher.follow() as FamilyHomeActivity
        assertEquals(ravens.id, other.intent.getLongExtra("family_id", 0))
    }
}
