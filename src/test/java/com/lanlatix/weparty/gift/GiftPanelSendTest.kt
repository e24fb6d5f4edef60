package com.lanlatix.weparty.gift

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.data.GiftSendVipGiftError
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers
import server.standin.WalletHandlers

/**
 * The gift panel's view model (through the gift facade) lists the server's gifts on the
 * normal page; a sent gift is paid from the sender's coins and lands on the receiver's gift wall;
 * a gift the coins do not cover, or an SVIP gift above the sender's SVIP level, is refused and costs
 * nothing. The recently-sent page lists the sent gift.
 */
@RunWith(RobolectricTestRunner::class)
class GiftPanelSendTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun panelListsGiftsAndSendsOne() {
        val me = Launcher.signIn()
        WalletHandlers.putBalance(Launcher.server, me, 0L, 50L)
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 11L, "name" to "Rose", "price" to 1, "version" to 1L))
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 12L, "name" to "Car", "price" to 100, "version" to 1L))
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 13L, "name" to "Star", "type" to 9, "svipLevel" to 3, "price" to 1, "version" to 1L))
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val panel = GiftModule.observeGiftState(owner) as GiftViewModel

        panel.getGifts(false, GiftPageType.NORMAL, 0)
        Launcher.waitFor { panel.giftPageListLiveData.value?.first == GiftPageType.NORMAL }
        val shown = panel.giftPageListLiveData.value!!.second.map { (it as SelectableGiftItem).giftInfo }
        assertEquals(setOf("Rose", "Car"), shown.map { it.name }.toSet())

        panel.sendGift(setOf(me), shown.first { it.id == 11L }, 3, 0, null)
        Launcher.waitFor { panel.giftFilterState.value != null }
        assertTrue(panel.giftFilterState.value!!.res is Result2.Success)
        val wall = Launcher.await { GiftModule.fetchGiftWall(me) } as Result2.Success
        assertEquals(3, wall.data.data?.userGiftWall?.single { it.giftId == 11L }?.count)
        assertEquals(Result2.Success(47L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
        // the recently-sent page lists the gift just sent
        panel.loadRecentGifts()
        Launcher.waitFor { panel.giftPageListLiveData.value?.first == GiftPageType.RECENTLY }
        assertEquals(listOf("Rose"), panel.giftPageListLiveData.value!!.second.map { (it as SelectableGiftItem).giftInfo.name })

        panel.sendGift(setOf(me), shown.first { it.id == 12L }, 1, 0, null)
        Launcher.waitFor { panel.giftFilterState.value?.gift?.id == 12L }
        assertTrue(panel.giftFilterState.value!!.res is Result2.Failure)
        assertEquals(Result2.Success(47L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })

        // an SVIP 3 gift is refused to a user below SVIP 3, as the panel's VIP gift error, and costs nothing
        val star = (Launcher.await { GiftModule.getGiftInfoList(setOf(13L)) } as Result2.Success).data.single()
        panel.sendGift(setOf(me), star, 1, 0, null)
        Launcher.waitFor { panel.giftFilterState.value?.gift?.id == 13L }
        assertTrue((panel.giftFilterState.value!!.res as Result2.Failure).error is GiftSendVipGiftError)
        assertEquals(Result2.Success(47L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
    }
}
