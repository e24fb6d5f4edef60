package com.lanlatix.weparty.rank

import android.app.Activity
import android.widget.TextView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.rank.level.UserLevelRankActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The user level ranking (/userLevelRank) puts the three highest-level users on the podium in
 * order, lists the next below it, and shows "--" for a viewer who is not on the board.
 */
@RunWith(RobolectricTestRunner::class)
class UserLevelRankTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun podiumAndListFollowTheUsersLevels() {
        mapOf("level-rank-c" to 10L, "level-rank-a" to 30L, "level-rank-d" to 5L, "level-rank-b" to 20L).forEach { (name, level) ->
            Launcher.server.state.users[Launcher.signIn(name)]!!.profile["level"] = level
        }
        Launcher.signIn("level-rank-viewer")

        Router.instance.createRequest(Launcher.app(), "/userLevelRank").start()
        val rank = Launcher.follow()!!
        assertTrue("$rank", rank is UserLevelRankActivity)
        val podium = listOf(R.id.tv_name_top1, R.id.tv_name_top2, R.id.tv_name_top3)
        Launcher.waitFor { podium.map { rank.text(it) } == listOf("level-rank-a", "level-rank-b", "level-rank-c") }
        Launcher.waitFor { Launcher.screenText(rank).contains("level-rank-d") }
        assertEquals("--", rank.text(R.id.tv_my_rank))
        // the back button shows its picture with a size; the signature edit (shown from a wealth level) has its picture
        val back = rank.findViewById<android.widget.ImageView>(R.id.iv_back)
        Launcher.waitFor { back.drawable != null && back.isShown && back.width > 0 }
        assertTrue(rank.findViewById<android.widget.ImageView>(R.id.iv_my_signature_edit).drawable != null)
        // each listed avatar and the viewer's own sit in their frames, and levels read 'Lv.5'
        val list = rank.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_rank)
        Launcher.waitFor { list.childCount > 0 }
        assertTrue(listOf(list.getChildAt(0).findViewById<android.view.View>(R.id.v_avatar_frame), rank.findViewById(R.id.v_my_avatar_frame)).all { it.background != null })
        assertTrue(Launcher.screenText(rank), "Lv.5" in Launcher.screenText(rank))
    }
}
