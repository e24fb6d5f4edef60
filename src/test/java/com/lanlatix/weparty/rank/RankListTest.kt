package com.lanlatix.weparty.rank

import androidx.fragment.app.FragmentActivity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.rank.widget.RankTopUserView
import com.lanlatix.weparty.rank.ranklist.RankListFragment
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.roomlist.popular.PopularRoomListFragment
import com.lanlatix.weparty.gift.manager.getGiftManager
import com.lanlatix.weparty.module.gift.data.GiftInfo
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import com.lanlatix.weparty.R as AppR
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers
import server.standin.RankHandlers
import server.standin.WalletHandlers
import java.time.Duration

/**
 * The home's rank banner shows the star board's first users and opens it; the star board of the rank screen lists the users by the gifts they received, highest first, one in
 * a room with the live mark that opens it; the gifters tab lists those who sent gifts. The daily board and banner count today's gifts only.
 */
@RunWith(RobolectricTestRunner::class)
class RankListTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun texts(view: View): String = when {
        view is TextView -> view.text.toString() + "\n"
        view is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun starBoardListsTheReceiversInOrder() {
        val low = Launcher.signIn("rank-star-low")
        val high = Launcher.signIn("rank-star-high")
        Launcher.server.state.user(high).profile["level"] = 5
        val highRoom = createRoom("High room")
        Launcher.await { App.instance.networkService.getService(RoomHttpApi::class.java).joinRoom(JoinRoomReq(highRoom)) }
        val sender = Launcher.signIn("rank-star-sender")
        WalletHandlers.putBalance(Launcher.server, sender, 0L, 1000L)
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 21L, "name" to "Rose", "price" to 1, "version" to 1L))
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 22L, "name" to "Car", "price" to 100, "version" to 1L))
        Launcher.await { getGiftManager().sendGift(setOf(low), GiftInfo(id = 21L, price = 1), 3, 0, null, null) }
        Launcher.await { getGiftManager().sendGift(setOf(high), GiftInfo(id = 22L, price = 100), 1, 0, null, null) }
        // a bigger gift of yesterday counts on yesterday's boards, not on today's
        val yesterday = Launcher.signIn("rank-star-yesterday")
        RankHandlers.putSentGift(Launcher.server, System.currentTimeMillis() - Duration.ofDays(1).toMillis(), sender, yesterday, 0L, 22L, 5)
        // two more, the last below the podium, from Saudi Arabia
        val others = listOf("rank-star-third", "rank-star-others").map { Launcher.signIn(it) }
        Launcher.server.state.user(others[1]).profile["flag"] = "https://files-cdn.example/national_flag/SA.png"
        Launcher.signIn("rank-star-sender")
        others.forEach { Launcher.await { getGiftManager().sendGift(setOf(it), GiftInfo(id = 21L, price = 1), 1, 0, null, null) } }

        // the home's rank banner shows the star board's first users; its star tile opens the star board
        Launcher.start()
        val main = Launcher.follow() as FragmentActivity
        var stars: RankTopUserView? = null
        Launcher.waitFor {
            stars = main.supportFragmentManager.findDeep(PopularRoomListFragment::class.java)?.view?.findViewById(AppR.id.v_rank_star)
            stars?.getUserInfosAt(0).orEmpty().isNotEmpty()
        }
        assertEquals(listOf(high, low), stars!!.getUserInfosAt(0)!!.take(2).map { it.uid })
        assertTrue(stars!!.isShown && stars!!.width > 0)
        // its avatars roll in after three seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue((0 until stars!!.childCount).any { stars!!.getChildAt(it).isShown && stars!!.getChildAt(it).findViewById<View>(AppR.id.avatar_center).width > 0 })
        val gifters = main.supportFragmentManager.findDeep(PopularRoomListFragment::class.java)!!.requireView().findViewById<RankTopUserView>(AppR.id.v_rank_gift)
        assertEquals(listOf(sender), gifters.getUserInfosAt(0)!!.map { it.uid })
        (stars!!.parent as View).performClick()
        val rank = Launcher.follow() as RankActivity
        assertTrue(rank.findViewById<android.widget.ImageView>(R.id.iv_back).let { it.drawable != null && it.width > 0 })
        Launcher.waitFor { Launcher.screenText(rank).contains("rank-star-low") }
        val text = Launcher.screenText(rank)
        assertTrue(text, text.indexOf("rank-star-high") in 0 until text.indexOf("rank-star-low"))
        val daily = rank.supportFragmentManager.fragments.filterIsInstance<RankListFragment>().single { it.requireArguments().getInt("extra_time") == 0 }
        assertTrue(texts(daily.requireView()), "rank-star-high" in texts(daily.requireView()) && "rank-star-yesterday" !in texts(daily.requireView()))
        // the podium's first has the live mark and the level label; the viewer's own row, in no room, no live mark
        assertTrue(rank.findViewById<View>(R.id.live_mark_1).isShown && rank.findViewById<View>(R.id.user_level_view_1).height > 0)
        assertTrue(!rank.findViewById<View>(R.id.layout_my_rank).findViewById<View>(R.id.live_mark).isShown && text.contains("Daily\n"))
        assertTrue(rank.findViewById<RecyclerView>(R.id.rv_rank_list).getChildAt(0).findViewById<View>(R.id.iv_national_flag).isShown)

        rank.findViewById<TabLayout>(R.id.type_tab_layout).getTabAt(0)!!.view.performClick()
        Launcher.waitFor { Launcher.screenText(rank).contains("rank-star-sender") }
        // gifters are counted in coins, stars in diamonds
        val coins = rank.findViewById<TextView>(R.id.tv_value_1).compoundDrawables[2]
        assertEquals(AppR.drawable.common_coin_24_ic, shadowOf(coins).createdFromResId)
    }
}
