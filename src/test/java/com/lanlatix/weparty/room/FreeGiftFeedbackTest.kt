package com.lanlatix.weparty.room

import android.os.Looper
import app.common.data.Result2
import app.room.binding.DialogFreeGiftFeedbackBinding
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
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

/** R13: a free gift sent in a room offers, 3 s later, to send its return gift (/room/freeGiftFeedback); Send pays for it and closes the offer. */
@RunWith(RobolectricTestRunner::class)
class FreeGiftFeedbackTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun aFreeGiftOffersItsReturnGift() {
        val me = Launcher.signIn()
        WalletHandlers.putBalance(Launcher.server, me, 0L, 50L)
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 41L, "name" to "Free rose", "price" to 0, "type" to 1, "freeReturnGiftId" to 42L, "version" to 1L))
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 42L, "name" to "Thanks", "price" to 10, "version" to 1L))
        val room = enterRoom(createRoom("Free gifts"))
        val gifts = GiftModule.observeGiftState(room) as GiftViewModel
        gifts.getGifts(false, GiftPageType.NORMAL, 0)
        Launcher.waitFor { gifts.giftPageListLiveData.value?.first == GiftPageType.NORMAL }
        val free = gifts.giftPageListLiveData.value!!.second.map { (it as SelectableGiftItem).giftInfo }.single { it.id == 41L }
        gifts.sendGift(setOf(me), free, 1, 0, null)
        var offer: SendFreeGiftFeedbackDialog? = null
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            offer = room.supportFragmentManager.findDeep(SendFreeGiftFeedbackDialog::class.java); offer?.view != null
        }
        DialogFreeGiftFeedbackBinding.bind(offer!!.requireView()).sendText.performClick()
        Launcher.waitFor { !offer!!.isAdded }
        val wall = Launcher.await { GiftModule.fetchGiftWall(me) } as Result2.Success
        assertEquals(1, wall.data.data?.userGiftWall?.single { it.giftId == 42L }?.count)
        assertEquals(Result2.Success(40L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
    }
}
