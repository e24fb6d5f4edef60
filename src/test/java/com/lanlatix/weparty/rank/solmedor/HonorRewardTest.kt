/*
 * Checks the rewards tab after one user recharges 150 with three levels configured. Level 2's
 * package, 70 + 2 = 72, holds one reward named coins. The wait ends only when all three things
 * hold at once: level 2 shows that one reward and a supporter count of 1, level 3 shows 0, and
 * there are three rows. Then the tab's title picture must have a drawable and a height. Each poll
 * advances the main looper by 50 ms so the pager can lay out.
 */
package com.lanlatix.weparty.rank.solmedor

import app.rank.binding.ItemSolmeDorRewardBinding
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.databinding.FragmentSolmeDorRewardBinding
import com.lanlatix.weparty.rank.solmedor.data.WealthLevel
import com.lanlatix.weparty.rank.solmedor.fragment.SolmeDorRewardFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.standin.RegionRocketHandlers
import server.standin.RoomLevelHandlers
import server.standin.WalletHandlers
import java.time.Duration

/** The honour hall's rewards tab, under its title picture, lists the wealth honour levels, each with its rewards and the users whose recharge reached it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class HonorRewardTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun rewardsTabListsLevelsWithTheirRewardsAndSupporters() {
        // Levels 1 to 3 map to packages 71 to 73, and only 72 is filled below.
        for (level in 1..3) RoomLevelHandlers.putLevelConfig(Launcher.server, 1, level, mapOf("levelRewardPackageId" to 70L + level))
        // A single entry with type 0 and count 100, so level 2's reward list should have exactly
        // one child.
        RegionRocketHandlers.putRewardPackage(Launcher.server, 72L, listOf(mapOf("rewardResourceType" to 0, "rewardResourceName" to "coins", "rewardNum" to 100)))
        // 150 coins cover level 2 (100), not level 3 (300).
        WalletHandlers.putRecharge(Launcher.server, Launcher.signIn("honor-rewarded"), 150L)
        Router.instance.createRequest(Launcher.app(), "/solmeDor").putInt("extra_page_type", 0).start()
        val hall = Launcher.follow() as SolmeDorActivity
        hall.findViewById<TabLayout>(R.id.tl_tab).getTabAt(2)!!.view.performClick()
        val rows = {
            hall.supportFragmentManager.fragments.firstOrNull { it is SolmeDorRewardFragment && it.view != null }
                ?.let { FragmentSolmeDorRewardBinding.bind(it.requireView()).honorReward }
                ?.let { list -> (0 until list.childCount).map { ItemSolmeDorRewardBinding.bind(list.getChildAt(it)) } }.orEmpty()
        }
        // Finds a row by the level's displayName; the result is null while the row is not laid
        // out.
        fun row(level: WealthLevel) = rows().firstOrNull { it.titleText.text.toString() == level.displayName }
        Launcher.waitFor {
            shadowOf(hall.mainLooper).idleFor(Duration.ofMillis(50))
            // Three rows means one per configured level. The level 3 count of " 0" shows that 150
            // did not reach it.
            row(WealthLevel.LEVEL_2)?.let { it.rewardRecyclerView.childCount == 1 && it.supporterCountText.text.endsWith(" 1") } == true &&
                row(WealthLevel.LEVEL_3)?.supporterCountText?.text?.endsWith(" 0") == true && rows().size == 3
        }
        // above them the tab's title picture
        val page = hall.supportFragmentManager.fragments.first { it is SolmeDorRewardFragment }.requireView()
        // The title image must both have a drawable and be laid out with a height.
        assertTrue(FragmentSolmeDorRewardBinding.bind(page).ivTitle.let { it.drawable != null && it.height > 0 })
    }
}
