package com.lanlatix.weparty.couple

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.common.data.Result2
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.dialog.CoupleWeekAwardDialog
import com.lanlatix.weparty.couple.dialog.CoupleWeekRewardDialog
import com.lanlatix.weparty.couple.fragment.CoupleRankingFragment
import com.lanlatix.weparty.couple.fragment.CoupleWeeklyRewardFragment
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.manager.coupleManager
import com.lanlatix.weparty.couple.rank.CoupleRankListActivity
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.CpUsingRingReq
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import java.time.DayOfWeek
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.standin.CoupleHandlers
import server.standin.StoreHandlers

/**
 * A user whose invitation to be a cp was accepted opens the couple rankings (/cp_rank) on its
 * intimacy board, and finds the couple on it: the bottom bar shows the couple's place, both names and
 * the ring they wear.
 * The weekly board's rewards tab lists the operator's rewards for places 1 to 3, its levels tab the
 * couple levels' rewards, and My reward the rewards the weekly activity gave the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class CoupleRankListTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun acceptedCoupleIsOnTheCoupleBoard() {
        val bob = Launcher.signIn("rank-bob")
        Launcher.signIn("rank-alice")
        val couple = ViewModelProvider(ViewModelStore(), CoupleViewModelFactory()).get(CoupleViewModel::class.java)
        val invited = couple.inviteIntimacy(bob, CoupleType.Couple)
        Launcher.waitFor { invited.value != null }
        assertTrue(invited.value is Result2.Success)

        Launcher.signIn("rank-bob")
        val pending = Launcher.await { CoupleModule.getIntimacyInfo(bob, CoupleType.Couple.type, IntimacyStatus.UnConfirm.status) }
        val invitation = (pending as Result2.Success).data.data!!.couples!!.single()
        val accept = HangingIntimacyReq(invitation.intimacyId, CoupleHangingStatus.Accept.status, CoupleType.Couple.type)
        assertTrue(Launcher.await { coupleManager.updateCoupleSetting(accept, invitation.uid) } is Result2.Success)
        // the couple wears the love store's ring 71, an animation, which the board shows by them
        StoreHandlers.putStoreGood(Launcher.server, 1L, mapOf("id" to 71L, "goodsType" to 4L, "url" to Launcher.server.httpUrl() + "ring71.svga"))
        val worn = couple.updateCpUsingRing(CpUsingRingReq(71))
        Launcher.waitFor { worn.value is Result2.Success }

        // The board's second tab (couple_type 1): the intimacy board of rankboard/get.
        val page = Launcher.start(Intent(Launcher.app(), CoupleRankListActivity::class.java).putExtra("couple_type", 1))
        Launcher.waitFor {
            val text = Launcher.screenText(page).lines()
            text.contains("rank-alice") && text.contains("rank-bob")
        }
        val shown = Launcher.screenText(page).lines()
        assertTrue(shown.toString(), shown.contains("1"))
        // the podium names its five places
        assertTrue(shown.toString(), shown.containsAll((1..5).map { "Top $it" }))
        // the board's tabs
        assertTrue(shown.toString(), shown.containsAll(listOf("Weekly", "General", "Wish")))
        Launcher.waitFor { page.findViewById<View>(R.id.iv_couple_diamond).isShown }

        // the weekly board's title has its picture, and the couple's row its heart and its dividing line
        val weekly = Launcher.start(Intent(Launcher.app(), CoupleRankListActivity::class.java))
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val title = weekly.findViewById<ImageView>(R.id.iv_title_bg)
            val row = (title?.parent as View?)?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)?.getChildAt(0)
            title?.drawable != null && row != null &&
                row.findViewById<ImageView>(R.id.iv_love).drawable != null && row.findViewById<ImageView>(R.id.iv_line).drawable != null
        }
        // its countdown shows the time left until the week closes (Monday 00:00 UTC), as day:hour:minute:second
        val countdown = listOf(R.id.tv_d, R.id.tv_h, R.id.tv_m, R.id.tv_s).map { weekly.findViewById<TextView>(it) }
        Launcher.waitFor { countdown.all { it.text.isNotEmpty() } }
        val (d, h, m, s) = countdown.map { it.text.toString().toLong() }
        val close = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS).with(TemporalAdjusters.next(DayOfWeek.MONDAY))
        assertTrue("$d:$h:$m:$s", Math.abs(d * 86400 + h * 3600 + m * 60 + s - Duration.between(ZonedDateTime.now(), close).seconds) < 60)
        // the board kept while its view is taken down and made again (as a back stack does) lays out its new list
        val board = (weekly as FragmentActivity).supportFragmentManager.findDeep(CoupleRankingFragment::class.java)!!
        board.parentFragmentManager.beginTransaction().detach(board).commitNow()
        board.parentFragmentManager.beginTransaction().attach(board).commitNow()
        assertTrue(board.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv).layoutManager != null)

        CoupleHandlers.putRankingReward(Launcher.server, 1, 3, listOf(CoupleHandlers.reward(1, 7, "Heart frame", "", 0, 2)))
        val rewards = Launcher.start(Intent(Launcher.app(), CoupleRankListActivity::class.java).putExtra("extra_index", 1))
        // The weekly board turns to the tab of extra_index half a second after it shows: the clock moves on
        // while waiting, until the rewards tab lists the stand-in's rewards for places 1 to 3.
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Launcher.screenText(rewards).lines().contains("Top 1-3")
        }

        // the third tab lists the couple levels' rewards (activity/getCpUserLevelRewards): the level's love value and count
        // (the board's head leaves its list no room on Robolectric's 470 dp screen, hence the taller one)
        CoupleHandlers.putLevelReward(Launcher.server, 2, 5000, listOf(CoupleHandlers.reward(1, 8, "Love frame", "", 0, 3)))
        val levels = Launcher.start(Intent(Launcher.app(), CoupleRankListActivity::class.java).putExtra("extra_index", 2))
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Launcher.screenText(levels).lines().containsAll(listOf("Count 3", "5,000"))
        }
        // its question mark shows and opens the level rewards' explanation
        val tab = (levels as FragmentActivity).supportFragmentManager.findDeep(CoupleWeeklyRewardFragment::class.java)!!
        // the tab's background and each reward row's background have their pictures, shown with a size
        val rows = tab.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)
        val art = listOf(tab.requireView().findViewById<ImageView>(R.id.iv_bg), rows.getChildAt(0).findViewById<ImageView>(R.id.iv_item_bg))
        art.forEach { assertTrue(it.drawable != null) }
        assertEquals("CP weekly rewards", tab.requireView().findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        Launcher.waitFor { art.all { it.isShown && it.width > 0 && it.height > 0 } }
        val question = tab.requireView().findViewById<ImageView>(R.id.iv_question)
        assertTrue(question.isShown && question.drawable != null)
        question.performClick()
        var explained: CoupleWeekRewardDialog? = null
        Launcher.waitFor { explained = tab.childFragmentManager.findDeep(CoupleWeekRewardDialog::class.java); explained?.dialog?.isShowing == true }
        explained!!.requireView().findViewById<View>(R.id.iv_close).performClick()
        Launcher.waitFor { !explained!!.isAdded }

        // My reward lists the rewards the weekly activity (request type 1) gave the user
        CoupleHandlers.putActivityReward(Launcher.server, bob, 1, "Weekly ranking", listOf(mapOf("rewardResourceUrl" to "", "countDesc" to "x2")))
        Launcher.tapText(levels.window.decorView, "My reward")
        Launcher.waitFor {
            val dialog = (levels as FragmentActivity).supportFragmentManager.findDeep(CoupleWeekAwardDialog::class.java)?.view
            dialog != null && texts(dialog).containsAll(listOf("Weekly ranking", "x2"))
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
