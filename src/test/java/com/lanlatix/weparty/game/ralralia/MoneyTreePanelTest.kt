package com.lanlatix.weparty.game.ralralia

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.game.ralralia.dialog.RalraLiaPanelDialog
import com.lanlatix.weparty.game.ralralia.dialog.RalraLiaRecordDialog
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import app.guide.event.RalraLiaLevelUpgradeNotify
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.ralralia.effect.HeadlineOpListener
import com.lanlatix.weparty.module.game.ralralia.effect.RalraLiaHeadlineEffectEntity
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.CoupleHandlers
import server.standin.GiftHandlers
import server.standin.RoomActivityHandlers
import server.standin.WalletHandlers

/**
 * Gifts sent in a room grow the room's money tree; the open panel (/game/money_tree/panel)
 * follows: the level's fill (1500 coins are a quarter of level 2, marks 1000 and 3000) and the
 * sender among the level's top users. The operator's level 1 reward (100 coins for the top sender) shows in
 * the panel's award tab; reaching level 1 credits it, and the record button's reward records list it.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyTreePanelTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun giftsGrowTheTree() {
        val me = Launcher.signIn()
        WalletHandlers.putBalance(Launcher.server, me, 0L, 5000L)
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 11L, "name" to "Rose", "price" to 100, "version" to 1L))
        // the operator's level 1 reward: 100 coins for the level's top sender
        RoomActivityHandlers.putTreeReward(Launcher.server, 1, 1, listOf(CoupleHandlers.reward(0, 0, "{\"en\":\"Coins\"}", "", 0, 100)))
        val roomId = createRoom("Tree room")
        val room = enterRoom(roomId)

        // the panel is open before the gifts: it grows as they are sent
        Router.createRequest(room, "/game/money_tree/panel").start()
        val empty = room.getString(com.lanlatix.weparty.R.string.common_percent, "0")
        Launcher.waitFor { room.supportFragmentManager.findDeep(RalraLiaPanelDialog::class.java)?.view?.let { texts(it).contains(empty) } == true }
        // the day's countdown runs
        Launcher.waitFor {
            room.supportFragmentManager.findDeep(RalraLiaPanelDialog::class.java)!!.requireView().let { v ->
                listOf(com.lanlatix.weparty.R.id.tv_count_down_hour, com.lanlatix.weparty.R.id.tv_count_down_minute, com.lanlatix.weparty.R.id.tv_count_down_second)
                    .all { v.findViewById<android.widget.TextView>(it).text.matches(Regex("\\d\\d")) }
            }
        }
        // the round reads "Round 1"
        Launcher.waitFor { room.supportFragmentManager.findDeep(RalraLiaPanelDialog::class.java)?.view?.let { texts(it).contains("Round 1") } == true }
        // the award tab of level 1 lists its configured reward
        Launcher.waitFor { room.supportFragmentManager.findDeep(RalraLiaPanelDialog::class.java)?.view?.let { texts(it).contains("Count 100") } == true }
        // the room has asked for the tree's show config, without which the tree's pushes are dropped
        Launcher.waitFor { GameModule.getDecorGameInfo(DecorType.SHOW_CONFIG_MONEY_TREE)?.show == true }
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val gifts = GiftModule.observeGiftState(owner) as GiftViewModel
        gifts.getGifts(false, GiftPageType.NORMAL, 0)
        Launcher.waitFor { gifts.giftPageListLiveData.value?.first == GiftPageType.NORMAL }
        val rose = gifts.giftPageListLiveData.value!!.second.map { (it as SelectableGiftItem).giftInfo }.single()
        gifts.sendGift(setOf(me), rose, 15, 0, null)
        Launcher.waitFor { gifts.giftFilterState.value != null }

        var panel: RalraLiaPanelDialog? = null
        // the level's fill, and the sender's row among level 2's top users with the 500 coins that
        // went past the level 1 mark
        val fill = room.getString(com.lanlatix.weparty.R.string.common_percent, "25")
        val name = Launcher.server.state.user(me).profile["name"].toString()
        Launcher.waitFor {
            panel = room.supportFragmentManager.findDeep(RalraLiaPanelDialog::class.java)
            panel?.view?.let { texts(it).containsAll(listOf(fill, name, "500")) } == true
        }
        assertTrue(panel!!.isAdded)

        // the record button opens the tree's reward records, which list level 1's reward in this room
        panel!!.requireView().findViewById<View>(com.lanlatix.weparty.R.id.iv_record).performClick()
        var records: RalraLiaRecordDialog? = null
        Launcher.waitFor {
            records = room.supportFragmentManager.findDeep(RalraLiaRecordDialog::class.java)
            val rows = records?.view?.findViewById<RecyclerView>(com.lanlatix.weparty.R.id.record_rv)
            rows != null && rows.isShown && (0 until rows.childCount).map { rows.getChildAt(it) }
                .any { it.height > 0 && texts(it).containsAll(listOf("$roomId", "Top1")) }
        }
        val recordsClose = records!!.requireView().findViewById<android.widget.ImageView>(com.lanlatix.weparty.R.id.iv_close)
        assertTrue(recordsClose.drawable != null && recordsClose.isShown && recordsClose.width > 0)
        // the top sender's 100 coins were paid in: 5000 - 1500 of roses + 100
        assertEquals(Result2.Success(3600L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })

        // the tree's level headline: its go button reaches the listener the headline was made with
        var goTapped = false
        val headline = RalraLiaHeadlineEffectEntity(ralraLiaLevelUpgradeNotify = RalraLiaLevelUpgradeNotify(roomId, 1, 1, null),
            headlineOpListener = object : HeadlineOpListener { override fun onHeadlineBtnClick() { goTapped = true } })
        val headlineView = headline.createView(room, null, 0)
        headlineView.play(headline, null)
        headlineView.findViewById<View>(com.lanlatix.weparty.R.id.iv_go_btn).performClick()
        assertTrue(goTapped)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
