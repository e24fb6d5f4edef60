package com.lanlatix.weparty.rank

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.RankHandlers
import java.time.Duration

/** /rankReward for the star board shows that board's reward bands, each with its rewards, and not another board's, across the page below its top bar. */
@RunWith(RobolectricTestRunner::class)
class RankRewardTest {
    @After
    fun tearDown() = Launcher.stop()

    /** Waits with the main looper's clock moving in 50 ms steps. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /** The texts of each row of the list, each row scrolled to in turn (a row may fill the screen). */
    private fun rowsText(list: RecyclerView): List<String> = (0 until (list.adapter?.itemCount ?: 0)).map { i ->
        val lines = mutableListOf<String>()
        fun walk(view: View) {
            if (view is TextView && view.text.isNotEmpty()) lines += view.text.toString()
            if (view is ViewGroup) for (j in 0 until view.childCount) walk(view.getChildAt(j))
        }
        list.scrollToPosition(i)
        Launcher.idle()
        list.findViewHolderForAdapterPosition(i)?.itemView?.let(::walk)
        lines.joinToString("\n")
    }

    private fun band(min: Int, max: Int, count: Long) = mapOf(
        "minRank" to min, "maxRank" to max, "rewardPackageId" to 1,
        "rewardItems" to listOf(mapOf("rewardResourceType" to 1, "rewardResourceId" to 7L, "num" to count)),
    )

    @Test
    fun starBoardRewardsAreListed() {
        Launcher.signIn("rank-reward-user")
        RankHandlers.putBoardRewards(Launcher.server, 2, listOf(band(1, 1, 3L), band(2, 10, 2L)))
        RankHandlers.putBoardRewards(Launcher.server, 1, listOf(band(1, 1, 9L)))
        val main = Launcher.start()
        Router.createRequest(main, "/rankReward").putExtra("extra_rank_type", 2).start()
        var intent: Intent? = null
        waitFor {
            while (intent == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == RankRewardActivity::class.java.name) intent = next
            }
            intent != null
        }
        val page = Launcher.start(intent!!)
        val top = page.getString(R.string.rank_reward_title_top, "1")
        val band = page.getString(R.string.rank_reward_title_top_to, "2", "10")
        fun count(n: Int) = page.getString(R.string.commonui_count, n.toString())
        val list = page.findViewById<RecyclerView>(R.id.rv_content)
        var rows = emptyList<String>()
        waitFor {
            rows = rowsText(list)
            rows.any { top in it && count(3) in it } && rows.any { band in it && count(2) in it }
        }
        assertFalse(rows.toString(), rows.any { count(9) in it })
        // the page is titled and its bands read 'Top 1', 'Top 2-10'
        assertTrue(rows.toString(), rows.any { "Top 1" in it } && rows.any { "Top 2-10" in it })
        // the board's summary tells what it ranks
        assertTrue(rows.toString(), rows.any { "Users ranked by the gifts they receive" in it })
        assertEquals("Rank rewards", page.findViewById<com.lanlatix.weparty.commonui.widget.CommonTopBar>(R.id.top_bar).binding.title.text.toString())
        // the list fills the page below the top bar
        val topBar = page.findViewById<View>(R.id.top_bar)
        assertTrue(list.width == (list.parent as View).width && list.top >= topBar.bottom && topBar.width == list.width)
    }
}
