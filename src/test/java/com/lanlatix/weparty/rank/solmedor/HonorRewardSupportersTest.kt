/*
 * Checks the supporter list reached from the rewards tab. Three levels are configured and one user
 * recharges 150. The level 2 row must then read "Supporters: 1". Tapping that count opens a dialog
 * listing the user under the title "Wealth level 2". The test also checks the title sits above the
 * list and the rows fit its width. Every wait advances the main looper by 50 ms, so the pager and
 * lists can lay out between polls.
 */
package com.lanlatix.weparty.rank.solmedor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rank.binding.ItemSolmeDorRewardBinding
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.databinding.FragmentSolmeDorRewardBinding
import com.lanlatix.weparty.rank.solmedor.data.WealthLevel
import com.lanlatix.weparty.rank.solmedor.dialog.SolmeDorRewardSupporterListDialog
import com.lanlatix.weparty.rank.solmedor.fragment.SolmeDorRewardFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.standin.RoomLevelHandlers
import server.standin.WalletHandlers
import java.time.Duration

/**
 * The honour hall's rewards tab: a level's supporter count opens the list of the users whose
 * recharge reached it, under the level's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class HonorRewardSupportersTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString())
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun supporterCountOpensTheLevelsSupporters() {
        // Each level 1 to 3 gets package id 70 plus the level; no packages are filled, so only the
        // supporter counts matter.
        for (level in 1..3) RoomLevelHandlers.putLevelConfig(Launcher.server, 1, level, mapOf("levelRewardPackageId" to 70L + level))
        // 150 coins cover level 2 (100), not level 3 (300).
        WalletHandlers.putRecharge(Launcher.server, Launcher.signIn("honor-supporter"), 150L)
        Router.instance.createRequest(Launcher.app(), "/solmeDor").putInt("extra_page_type", 0).start()
        val hall = Launcher.follow() as SolmeDorActivity
        hall.findViewById<TabLayout>(R.id.tl_tab).getTabAt(2)!!.view.performClick()
        // rows gives an empty list, not null, while the fragment or its list is missing; orEmpty
        // makes that so.
        val rows = {
            hall.supportFragmentManager.fragments.firstOrNull { it is SolmeDorRewardFragment && it.view != null }
                ?.let { FragmentSolmeDorRewardBinding.bind(it.requireView()).honorReward }
                ?.let { list -> (0 until list.childCount).map { ItemSolmeDorRewardBinding.bind(list.getChildAt(it)) } }.orEmpty()
        }
        fun row() = rows().firstOrNull { it.titleText.text.toString() == WealthLevel.LEVEL_2.displayName }
        Launcher.waitFor {
            shadowOf(hall.mainLooper).idleFor(Duration.ofMillis(50))
            // The count text ends in a space and the number. honor-supporter is the only user with
            // a recharge, so level 2 should reach 1.
            row()?.supporterCountText?.text?.endsWith(" 1") == true
        }
        // After the wait, the whole label is pinned, including its prefix.
        assertEquals("Supporters: 1", row()!!.supporterCountText.text.toString())
        row()!!.supporterCountText.performClick()
        var dialog: SolmeDorRewardSupporterListDialog? = null
        Launcher.waitFor {
            shadowOf(hall.mainLooper).idleFor(Duration.ofMillis(50))
            // The supporter dialog is a fragment of the activity. The wait holds until its view
            // lists the signed-in user's name.
            dialog = hall.supportFragmentManager.fragments.firstOrNull { it is SolmeDorRewardSupporterListDialog } as SolmeDorRewardSupporterListDialog?
            dialog?.view?.let { texts(it).contains("honor-supporter") } == true
        }
        val view = dialog!!.requireView()
        val title = view.findViewById<View>(R.id.tv_supporter_title)
        val list = view.findViewById<RecyclerView>(R.id.rv_supporter_list)
        // The title names the level as "Wealth level 2", which can differ from the row's
        // displayName text.
        assertTrue(texts(title).contains("Wealth level 2"))
        // The level's name stands above its supporters, and the rows span the list.
        assertTrue("title ${title.bottom} list ${list.top}", title.bottom <= list.top)
        // The first supporter row must have a width and be no wider than the list holding it.
        assertTrue(list.getChildAt(0).width > 0 && list.width >= list.getChildAt(0).width)
    }
}
