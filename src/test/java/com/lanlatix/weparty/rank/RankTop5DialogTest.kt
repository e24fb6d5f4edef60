package com.lanlatix.weparty.rank

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.gift.manager.getGiftManager
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.rank.rankdialog.RankBottomDialogFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.ConfigHandlers
import server.standin.GiftHandlers
import server.standin.RankHandlers
import server.standin.WalletHandlers
import java.time.Duration

/**
 * On the rank screen the star board's reward icon opens the top-five dialog with the board's
 * first users of the last period (yesterday's, last week's, last month's), a page a time tab; with the game tab shown, the lucky game tab lists the users by game level.
 */
@RunWith(RobolectricTestRunner::class)
class RankTop5DialogTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun texts(view: View): String = when {
        view.visibility != View.VISIBLE -> ""
        view is TextView -> view.text.toString() + "\n"
        view is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun topFiveDialogAndGameLevelBoard() {
        ConfigHandlers.putShowConfig(DecorType.GAME_TAB_SWITCH.value, mapOf("show" to true))
        val star = Launcher.signIn("top5-star")
        val player = Launcher.signIn("game-level-player")
        val sender = Launcher.signIn("top5-sender")
        WalletHandlers.putBalance(Launcher.server, sender, 0L, 100L)
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 21L, "name" to "Rose", "price" to 1, "version" to 1L))
        Launcher.await { getGiftManager().sendGift(setOf(star), GiftInfo(id = 21L, price = 1), 3, 0, null, null) }
        // the dialog shows the last period's boards: yesterday's gift, not today's
        val yesterday = Launcher.signIn("top5-yesterday")
        RankHandlers.putSentGift(Launcher.server, System.currentTimeMillis() - Duration.ofDays(1).toMillis(), sender, yesterday, 0L, 21L, 2)
        RankHandlers.putGameLevel(Launcher.server, player, 7, 2)

        val rank = Launcher.start(Intent(Launcher.app(), RankActivity::class.java).putExtra("extra_rank_type", 2)) as RankActivity
        rank.findViewById<View>(R.id.iv_rank_reward).performClick()
        var dialog: RankBottomDialogFragment? = null
        Launcher.waitFor {
            dialog = rank.supportFragmentManager.findFragmentByTag("RankBottomDialogFragment") as RankBottomDialogFragment?
            dialog?.dialog?.isShowing == true && "top5-yesterday" in texts(dialog!!.requireView())
        }
        assertTrue(texts(dialog!!.requireView()), "top5-star" !in texts(dialog!!.requireView()))
        // titled by the period it shows, in a plain word
        assertTrue(texts(dialog!!.requireView()), "Yesterday\n" in texts(dialog!!.requireView()))
        // The time tabs lie above the pages (a flat layout put the pager over them, taking their taps).
        val times = dialog!!.requireView().findViewById<TabLayout>(R.id.tab_layout_time)
        val pages = dialog!!.requireView().findViewById<ViewPager2>(R.id.vp_rank_bottom)
        assertTrue("${times.bottom} > ${pages.top}", times.height > 0 && times.bottom <= pages.top && pages.height > 0)
        times.getTabAt(1)!!.view.performClick()
        Launcher.waitFor { pages.currentItem == 1 }
        dialog!!.dismiss()

        val types = rank.findViewById<TabLayout>(R.id.type_tab_layout)
        Launcher.waitFor { types.tabCount == 4 }
        types.getTabAt(3)!!.view.performClick()
        Launcher.waitFor { Launcher.screenText(rank).contains("game-level-player") }
        assertTrue(Launcher.screenText(rank), !Launcher.screenText(rank).contains("top5-star"))
    }
}
