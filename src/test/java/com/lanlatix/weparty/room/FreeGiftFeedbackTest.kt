package com.lanlatix.weparty.room

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.common.data.Result2
import app.room.binding.DialogFreeGiftFeedbackBinding
import com.lanlatix.weparty.gift.SendGiftPanelFragment
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.view.GiftFallingLayout
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.gift.SendFreeGiftFeedbackDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.GiftHandlers
import server.standin.WalletHandlers
import java.time.Duration

/**
 * A free gift sent in a room offers, 3 s later, to send its return gift (/room/freeGiftFeedback); Send pays for it and
 * closes the offer. Sent from the open gift panel, the gift is fetched again (config/getFreeGiftConfig); with free ones left
 * and ready, it falls down the room's screen (layout_gift_falling_view, bound by GiftBinding).
 */
@RunWith(RobolectricTestRunner::class)
class FreeGiftFeedbackTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun aFreeGiftOffersItsReturnGift() {
        val me = Launcher.signIn()
        WalletHandlers.putBalance(Launcher.server, me, 0L, 50L)
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 41L, "name" to "Free rose", "price" to 0, "type" to 1, "freeReturnGiftId" to 42L, "freeNum" to 3, "version" to 1L))
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 42L, "name" to "Thanks", "price" to 10, "version" to 1L))
        val room = enterRoom(createRoom("Free gifts"))
        var giftButton: View? = null
        Launcher.waitFor {
            giftButton = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
                ?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_GIFT)
            giftButton != null
        }
        giftButton!!.performClick()
        Launcher.waitFor { room.supportFragmentManager.findDeep(SendGiftPanelFragment::class.java)?.view != null }
        val gifts = GiftModule.observeGiftState(room) as GiftViewModel
        gifts.getGifts(false, GiftPageType.NORMAL, 0)
        Launcher.waitFor { gifts.giftPageListLiveData.value?.first == GiftPageType.NORMAL }
        val free = gifts.giftPageListLiveData.value!!.second.map { (it as SelectableGiftItem).giftInfo }.single { it.id == 41L }
        // its cell in the panel says it is free now ('Free gift is ready')
        Launcher.waitFor { room.supportFragmentManager.findDeep(SendGiftPanelFragment::class.java)?.view?.let { panel -> views(panel)
            .any { it is android.widget.TextView && it.isShown && it.text.toString() == "Free now" } } == true }
        gifts.sendGift(setOf(me), free, 1, 0, null)
        // two of the three free ones are left, ready at once: the gift falls (its falling layer shows; the
        // gift view leaves the layer when its path ends, at once under Robolectric's zero-length paths)
        Launcher.waitFor { views(room.window.decorView).filterIsInstance<GiftFallingLayout>().any { it.isShown } }
        var offer: SendFreeGiftFeedbackDialog? = null
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            offer = room.supportFragmentManager.findDeep(SendFreeGiftFeedbackDialog::class.java); offer?.view != null
        }
        Launcher.waitFor { DialogFreeGiftFeedbackBinding.bind(offer!!.requireView()).sendTitle.text.toString() == "Send [gift] to them" }
        DialogFreeGiftFeedbackBinding.bind(offer!!.requireView()).sendText.performClick()
        Launcher.waitFor { !offer!!.isAdded }
        val wall = Launcher.await { GiftModule.fetchGiftWall(me) } as Result2.Success
        assertEquals(1, wall.data.data?.userGiftWall?.single { it.giftId == 42L }?.count)
        assertEquals(Result2.Success(40L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
    }
}
