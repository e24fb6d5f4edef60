package com.lanlatix.weparty.game.rocket

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.game.rocket.dialog.RocketPanelDialog
import com.lanlatix.weparty.game.rocket.dialog.RocketUserRewardDialog
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import java.time.Duration
import launcher.Launcher
import org.junit.After
import app.common.data.Result2
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.game.rocket.dialog.RocketRecordDialog
import server.standin.CoupleHandlers
import server.standin.GiftHandlers
import server.standin.OssHandlers
import server.standin.RoomActivityHandlers
import server.standin.WalletHandlers

/**
 * Gifts sent in a room fill the room's rocket; the open rocket panel (/game/rocket) follows:
 * 1500 coins of gifts launch level 1 and are a quarter of level 2 (marks 1000 and 3000). Level 1's launch
 * video is fetched and played, and the reward dialog (/game/rocket/user_reward) opens after it, listing the
 * rewards the level's config gives (its top sender 100 coins, everyone in the room two roses), mine among them; the
 * record dialog's "mine" tab then lists them, and the coins are paid in.
 */
@RunWith(RobolectricTestRunner::class)
class RoomRocketPanelTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun giftsFillTheRocket() {
        val me = Launcher.signIn()
        WalletHandlers.putBalance(Launcher.server, me, 0L, 5000L)
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 11L, "name" to "Rose", "price" to 100, "version" to 1L))
        val roomId = createRoom("Rocket room")
        // the operator's level 1 rewards: 100 coins for the top sender, two roses for everyone in the room
        RoomActivityHandlers.putRocketReward(Launcher.server, 1, 1, listOf(CoupleHandlers.reward(0, 0, "{\"en\":\"Coins\"}", "", 0, 100)))
        RoomActivityHandlers.putRocketReward(Launcher.server, 1, RoomActivityHandlers.IN_ROOM, listOf(CoupleHandlers.reward(13, 11, "{\"en\":\"Rose\"}", "", 0, 2)))
        // the level 1 launch video in the app's bucket, read through its CDN (the app's resource domain)
        OssHandlers.putObject(Launcher.server, OssHandlers.CDN_BUCKET, "activity/rocket/level1_rocket_launch_v3.mp4",
            byteArrayOf(0, 0, 0, 20) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isom".toByteArray(), "video/mp4")
        val room = enterRoom(roomId)
        // the room's game banner shows the rocket, and its enlarge button (the banner starts collapsed) has a size
        Launcher.waitFor { room.findViewById<View>(R.id.id_chat_room_game_view)?.let { it.isShown && it.findViewById<View>(R.id.enlarge_iv).width > 0 } == true }

        // the panel is open before the gifts: it fills as they are sent
        Router.createRequest(room, "/game/rocket").start()
        // at level 1, its Top1 tab shows the level's configured reward
        Launcher.waitFor { room.supportFragmentManager.findDeep(RocketPanelDialog::class.java)?.view?.let { texts(it).containsAll(listOf("0%", "Count 100")) } == true }
        // its record button, level tabs, reset countdown, rewards and rocket king titles read words, not the strings' names
        assertTrue(texts(room.supportFragmentManager.findDeep(RocketPanelDialog::class.java)!!.requireView())
            .containsAll(listOf("Records", "Level 5", "Resets in", "Rewards", "Rocket King")))
        // the selected reward tab shows its mark (an unplaced 0 dp image with no art)
        fun marks(v: View): List<View> = if (v.id == R.id.iv_tab_selected) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { marks(g.getChildAt(it)) } } ?: emptyList()
        Launcher.waitFor { marks(room.supportFragmentManager.findDeep(RocketPanelDialog::class.java)!!.requireView()).any { it.isShown && it.width > 0 && it.height > 0 } }
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val gifts = GiftModule.observeGiftState(owner) as GiftViewModel
        gifts.getGifts(false, GiftPageType.NORMAL, 0)
        Launcher.waitFor { gifts.giftPageListLiveData.value?.first == GiftPageType.NORMAL }
        val rose = gifts.giftPageListLiveData.value!!.second.map { (it as SelectableGiftItem).giftInfo }.single()
        gifts.sendGift(setOf(me), rose, 15, 0, null)
        Launcher.waitFor { gifts.giftFilterState.value != null }

        var panel: RocketPanelDialog? = null
        Launcher.waitFor {
            panel = room.supportFragmentManager.findDeep(RocketPanelDialog::class.java)
            // the page's record and help buttons are laid out with a size
            panel?.view?.let { texts(it).contains("25%") && it.findViewById<View>(R.id.reward_record_tv).width > 0 && it.findViewById<View>(R.id.help_btn).width > 0 } == true
        }
        assertTrue(panel!!.isAdded)

        // the launch issued level 1's rewards (URI_ROOM_ROCKET_REWARD_NOTIFY): the launch video plays, and at its end the
        // reward dialog opens. The gifts' flying picture (the test gift has none, it never loads) is cut at its 6 s limit,
        // and the video player's stand-in plays nothing, so the effect view's 15 s limit ends the video
        var reward: RocketUserRewardDialog? = null
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            reward = room.supportFragmentManager.findDeep(RocketUserRewardDialog::class.java)
            reward?.dialog?.isShowing == true
        }
        // my rewards (both ranks') and the rewarded users' rows, laid out with a size
        val dialogView = reward!!.requireView()
        Launcher.waitFor {
            val mine = dialogView.findViewById<RecyclerView>(R.id.my_reward)
            val rows = dialogView.findViewById<RecyclerView>(R.id.reward_rv)
            val mineTexts = (0 until mine.childCount).map { mine.getChildAt(it) }.filter { it.width > 0 }.flatMap { texts(it) }
            mineTexts.containsAll(listOf("Count 100", "Count 2")) && rows.adapter?.itemCount == 4 &&
                (0 until rows.childCount).map { rows.getChildAt(it) }.any { it.height > 0 && texts(it).containsAll(listOf("Top1", "Count 100")) } &&
                texts(rows).contains("Rewarded users: 2")
        }
        // below, under its own title, everyone in the room's row with their roses
        val rows = dialogView.findViewById<RecyclerView>(R.id.reward_rv)
        rows.scrollToPosition(3)
        Launcher.waitFor { (0 until rows.childCount).map { rows.getChildAt(it) }.any { it.height > 0 && texts(it).last() == "Count 2" } }
        assertTrue(dialogView.findViewById<android.widget.ImageView>(R.id.close_btn).let { it.drawable != null && it.isShown && it.width > 0 })
        dialogView.findViewById<View>(R.id.close_btn).performClick()
        Launcher.waitFor { !reward!!.isAdded }

        // the reward record's "mine" tab lists the credited rewards, in this room
        panel!!.requireView().findViewById<View>(R.id.reward_record_tv).performClick()
        var record: RocketRecordDialog? = null
        Launcher.waitFor { record = panel!!.childFragmentManager.findDeep(RocketRecordDialog::class.java); record?.view?.findViewById<TabLayout>(R.id.tab_layout)?.tabCount == 2 }
        record!!.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        Launcher.waitFor {
            val rows = record!!.requireView().findViewById<RecyclerView>(R.id.record_rv)
            rows != null && rows.isShown && (0 until rows.childCount).count { texts(rows.getChildAt(it)).contains("$roomId") } == 2
        }
        // the top sender's 100 coins were paid in: 5000 - 1500 of roses + 100
        assertEquals(Result2.Success(3600L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
