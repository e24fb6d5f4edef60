/*
 * Sends a gift priced above the wallet's coins and checks that the room offers a recharge instead
 * of paying. The test opens the gift panel by its bottom-bar button, then calls the room's gift
 * view model directly rather than tapping a gift cell. It waits for any showing CommonDialog and
 * searches its window for the wallet's coins-short message. Last, it reads the balance again to
 * show no coins were taken.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.data.Result2
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.gift.SendGiftPanelFragment
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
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
 * A gift the coins do not cover, sent while the room's gift panel is open: the server refuses it
 * (518), the gift manager maps it to the wallet's coins-short error, and the panel
 * (SendGiftPanelFragment) offers the recharge with the wallet's dialog; nothing is paid.
 */
@RunWith(RobolectricTestRunner::class)
class GiftCoinsShortTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Collects the text of every TextView under a view, depth first; a ViewGroup contributes its
     * children's texts and any other view contributes nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString()) else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    @Test
    fun coinsShortGiftOffersTheRecharge() {
        val owner = Launcher.signIn("gift-short-owner")
        // The closing check expects the coin balance to still read 50, so this is the balance the
        // refused send must leave untouched.
        WalletHandlers.putBalance(Launcher.server, owner, 0L, 50L)
        // A price of 100 is above the 50 coins, which makes the server refuse the send.
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 41L, "name" to "Castle", "price" to 100, "version" to 1L))
        val room = enterRoom(createRoom("Short of coins"))
        var giftButton: View? = null
        // The bottom bar and its gift item appear only after the room has loaded, so this polls
        // until the item can be found.
        Launcher.waitFor {
            giftButton = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
                ?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_GIFT)
            giftButton != null
        }
        giftButton!!.performClick()
        Launcher.waitFor { room.supportFragmentManager.findDeep(SendGiftPanelFragment::class.java)?.view != null }

        // The panel's gift view model is the room's: a send of the Castle through it.
        val gifts = GiftModule.observeGiftState(room) as GiftViewModel
        gifts.getGifts(false, GiftPageType.NORMAL, 0)
        // getGifts loads asynchronously, so this waits until the NORMAL page list contains gift 41
        // before reading it.
        Launcher.waitFor { gifts.giftPageListLiveData.value?.second.orEmpty().any { (it as SelectableGiftItem).giftInfo.id == 41L } }
        // single throws if gift 41 is missing or appears twice, so the send always uses exactly
        // that gift.
        val castle = gifts.giftPageListLiveData.value!!.second.map { (it as SelectableGiftItem).giftInfo }.single { it.id == 41L }
        gifts.sendGift(setOf(owner), castle, 1, 0, null)

        var short: CommonDialog? = null
        // Only a dialog that is actually showing counts; a CommonDialog that has been added but
        // not yet shown is skipped until a later poll.
        Launcher.waitFor {
            short = room.supportFragmentManager.fragments.firstOrNull { it is CommonDialog && it.dialog?.isShowing == true } as CommonDialog?
            short != null
        }
        // Reading the message from resources keeps the check in step with the string the dialog
        // shows.
        val message = room.getString(com.lanlatix.weparty.R.string.common_gold_coin_not_enough_dialog_msg)
        assertTrue(texts(short!!.dialog!!.window!!.decorView).contains(message))
        assertEquals(Result2.Success(50L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
    }
}
