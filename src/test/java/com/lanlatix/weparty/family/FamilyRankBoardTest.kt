package com.lanlatix.weparty.family

import android.view.View
import android.view.ViewGroup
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
import family.model.FamilyStars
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
import server.standin.FamilyHandlers
import server.standin.GiftHandlers
import server.standin.WalletHandlers

/**
 * An owner's family home shows the family's place on the board, its season medal and star; the owner
 * turns to its square, whose daily board ranks every family and shows the owner's own family below
 * it, then to the weekly board, whose first row opens that family's home.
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
        val first = Launcher.signIn("rank-board-first")
        val ravens = (Launcher.await { familyManager.createFamily("", "Board Ravens", "chat", "hi", FamilyJoinMode.FREE_JOIN, 0) } as Result2.Success).data
        val second = Launcher.signIn("rank-board-second")
        val larks = (Launcher.await { familyManager.createFamily("", "Board Larks", "chat", "hi", FamilyJoinMode.FREE_JOIN, 0) } as Result2.Success).data
        FamilyHandlers.putMedal(Launcher.server, larks.id, 3, 7, Launcher.server.httpUrl() + "medal-s3.png", "")
        // the larks' owner gives the ravens' owner a rose: the ravens lead, and the larks' owner is their gift giving star
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 51L, "name" to "Rose", "price" to 10, "version" to 1L))
        WalletHandlers.putBalance(Launcher.server, second, 0L, 10L)
        val token = Launcher.server.state.tokens.values.last { it.uid() == second }.token()
        OkHttpClient().newCall(Request.Builder().url(Launcher.server.httpUrl() + "gift/send").header("token", token)
            .post("""{"giftId":51,"giftCount":1,"receivers":[$first]}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        Launcher.start()
        val main = Launcher.follow() ?: error("the start opened nothing")
        Router.createRequest(main, "/family/home").putLong("family_id", larks.id).navigate()
        val home = Launcher.follow() as FragmentActivity
        // the family's own page shows its place on the board, in its header its season medal, and its season stars
        Launcher.waitFor {
            home.findViewById<TextView>(R.id.tv_family_rank)?.text?.toString() == "2" &&
                ((home.findViewById<ViewGroup>(R.id.horizontal_view)?.getChildAt(0) as ViewGroup?)?.getChildAt(0)?.width ?: 0) > 0 &&
                (home.findViewById<RecyclerView>(R.id.rv_list).adapter as DefaultListAdapter).items.filterIsInstance<FamilyStars>().singleOrNull()?.starList?.first()?.name == "rank-board-second"
        }
        // the place sits on its ranking mark, which opens the members' page
        val place = (home.findViewById<TextView>(R.id.tv_family_rank).parent as View).findViewById<android.widget.ImageView>(R.id.rank_layout)
        assertTrue(place.isShown && place.width > 0 && place.drawable != null)
        // the header's picture, its rules button and the monthly task row's arrow have their pictures
        val header = home.findViewById<View>(R.id.family_cover_view).parent as View
        val task = home.findViewById<View>(R.id.my_task_layout)
        assertTrue(listOf(header.findViewById<android.widget.ImageView>(R.id.header_iv), header.findViewById(R.id.btn_reward), task.findViewById(R.id.arrow)).all { it.isShown && it.drawable != null })
        // the task row reads words ('Task my monthly task', 'Task get exp and gift', 'Detail task exp text 10')
        Launcher.waitFor { Launcher.screenText(home).lines().let { it.containsAll(listOf("My monthly tasks", "Complete tasks to get exp and gifts")) && it.any { l -> l.matches(Regex("This month's exp: \\d+")) } } }
        // the top family row reads words ('Task top family')
        assertTrue(Launcher.screenText(home).lines().contains("Top family"))
        // the header's medal opens its dialog
        ((home.findViewById<ViewGroup>(R.id.horizontal_view).getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        Launcher.waitFor { find(home.supportFragmentManager, com.lanlatix.weparty.family.detail.dialog.FamilyMedalDialog::class.java)?.dialog?.isShowing == true }
        find(home.supportFragmentManager, com.lanlatix.weparty.family.detail.dialog.FamilyMedalDialog::class.java)!!.dismiss()
        // the announcement opens in a dialog whose scroll view holds it
        home.findViewById<View>(R.id.announcement_tv).performClick()
        var notice: com.lanlatix.weparty.commonui.widget.CommonDialog? = null
        Launcher.waitFor { notice = find(home.supportFragmentManager, com.lanlatix.weparty.commonui.widget.CommonDialog::class.java); notice?.dialog?.isShowing == true }
        val scroll = notice!!.dialog!!.findViewById<ViewGroup>(R.id.scroll_view)
        Launcher.waitFor { (scroll.getChildAt(0) as? TextView)?.text?.toString() == "hi" && scroll.height > 0 }
        notice!!.dismiss()
        home.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.customView!!.performClick()
        // the ravens, who got the rose, first
        Launcher.waitFor { board(home, FamilyDailyRankFragment::class.java) == listOf(ravens.id, larks.id) }
        val daily = find(home.supportFragmentManager, FamilyDailyRankFragment::class.java)!!.requireView()
        val mine = daily.findViewById<View>(R.id.my_family_rank)
        assertEquals(View.VISIBLE, mine.visibility)
        assertEquals("Board Larks", mine.findViewById<TextView>(R.id.tv_family_name).text.toString())

        val square = find(home.supportFragmentManager, FamilySquareFragment::class.java)!!.requireView()
        // the square's header has its reward button (it opens the family rules)
        Launcher.waitFor { square.findViewById<android.widget.ImageView>(R.id.btn_reward)?.let { it.isShown && it.width > 0 && it.drawable != null } == true }
        square.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // the board tab's name stands beside its mark, inside the tab
        val tab = square.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.customView!!
        assertEquals("Weekly", tab.findViewById<TextView>(R.id.text).text.toString())
        Launcher.waitFor {
            val mark = tab.findViewById<View>(R.id.icon)
            val name = tab.findViewById<View>(R.id.text)
            mark.width > 0 && name.left >= mark.right && name.right <= tab.width
        }
        Launcher.waitFor { board(home, FamilyWeeklyRankFragment::class.java) == listOf(ravens.id, larks.id) }
        val weekly = find(home.supportFragmentManager, FamilyWeeklyRankFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.rank_list)
        Launcher.waitFor { weekly.findViewHolderForAdapterPosition(0) != null }
        val row = weekly.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<FamilyRankItemView>(R.id.family_rank_item_view).binding.root
        // the row spans the board
        assertEquals(weekly.width, row.width)
        row.performClick()
        val other = Launcher.follow() as FamilyHomeActivity
        assertEquals(ravens.id, other.intent.getLongExtra("family_id", 0))
        // its task row shows its exp against what its next level needs (the rose's 10 of 100)
        Launcher.waitFor { Launcher.screenText(other).lines().containsAll(listOf("Exp this month 10/100", "Next month's family level")) }
    }
}
