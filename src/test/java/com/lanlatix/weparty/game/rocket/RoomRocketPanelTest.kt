package com.lanlatix.weparty.game.rocket

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.game.rocket.dialog.RocketPanelDialog
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers
import server.standin.WalletHandlers

/**
 * G2: gifts sent in a room fill the room's rocket; the open rocket panel (/game/rocket) follows:
 * 1500 coins of gifts launch level 1 and are a quarter of level 2 (marks 1000 and 3000).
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
        val room = enterRoom(roomId)
        // the room's game banner shows the rocket, and its enlarge button (the banner starts collapsed) has a size (laid out flat, it had none)
        Launcher.waitFor { room.findViewById<View>(R.id.id_chat_room_game_view)?.let { it.isShown && it.findViewById<View>(R.id.enlarge_iv).width > 0 } == true }

        // the panel is open before the gifts: it fills as they are sent
        Router.createRequest(room, "/game/rocket").start()
        Launcher.waitFor { room.supportFragmentManager.findDeep(RocketPanelDialog::class.java)?.view?.let { texts(it).contains("0%") } == true }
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
            // the page's record and help buttons are laid out with a size (they had none)
            panel?.view?.let { texts(it).contains("25%") && it.findViewById<View>(R.id.reward_record_tv).width > 0 && it.findViewById<View>(R.id.help_btn).width > 0 } == true
        }
        assertTrue(panel!!.isAdded)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
