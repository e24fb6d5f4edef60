/*
 * Seeds two renewal prices and an approved gift that expires within a day, opens the gift panel's
 * Customize tab, taps Postpone and pays in the sheet. The expiry line is matched by formatting the
 * same string resource for a given day count. Success is read from the new day count and from the
 * coin balance.
 */
package com.lanlatix.weparty.gift

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.data.Result2
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.gift.dialog.CustomizeGiftOperationDialog
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.gift.RoomGiftPanelFragment
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.standin.GiftHandlers
import server.standin.WalletHandlers

/**
 * Custom gift: the owner of an approved custom gift with a day left taps Postpone on the room
 * gift panel's Customize page, pays for the first renewal offered (7 days) in the postpone sheet
 * (/gift/custom_gift_op), and the bar shows 8 days left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class CustomGiftRenewTest {
    /**
     * Runs after every test, passed or failed, and stops the Launcher.
     */
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun postponePaysAndExtendsTheCustomGift() {
        val me = Launcher.signIn("custom-gift-renewer")
        // 800 coins cover the 500 of the first renewal price, which leaves 300.
        WalletHandlers.putBalance(Launcher.server, me, 0L, 800L)
        // Two offers are seeded, 500 coins and 1800 coins; paying in the sheet without choosing is
        // expected to buy the first, a 7-day renewal.
        GiftHandlers.putCustomGiftRules(Launcher.server, 0, 100, mapOf(604800L to 500, 2592000L to 1800))
        // 23 hours ahead, which the bar is expected to show as 1 day left.
        val dayLeft = System.currentTimeMillis() + 23 * 3600_000L
        GiftHandlers.putCustomGift(Launcher.server, me, mapOf("resourceId" to 9001L, "type" to 8, "uid" to me, "name" to "Mine",
            "status" to 1, "expireTime" to dayLeft, "iconUrl" to "", "version" to 1L))
        val room = enterRoom(createRoom("Renewals"))
        var giftButton: View? = null
        Launcher.waitFor {
            // The bottom bar's gift item is looked up until it exists, since it appears only after
            // the room has loaded.
            giftButton = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
                ?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_GIFT)
            giftButton != null
        }
        giftButton!!.performClick()
        var panel: RoomGiftPanelFragment? = null
        Launcher.waitFor { panel = room.supportFragmentManager.findDeep(RoomGiftPanelFragment::class.java); panel?.view != null }
        val title = room.getString(R.string.gift_customize_gift_title)
        val tabs = panel!!.requireView().findViewById<TabLayout>(R.id.tab_layout)
        var customize: TabLayout.Tab? = null
        Launcher.waitFor {
            // Picks the tab whose custom view shows the Customize title; the poll covers tabs that
            // are added late.
            customize = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
                .firstOrNull { tab -> tab.customView?.let { texts(it) }?.contains(title) == true }
            customize != null
        }
        customize!!.view.performClick()

        // Formats the expiry line with an empty first argument and the day count; the empty
        // argument is why the words below hold two spaces.
        fun left(days: Int) = room.getString(R.string.gift_type_custom_gift_expire_time, "", days)
        Launcher.waitFor { texts(panel!!.requireView()).contains(left(1)) }
        assertEquals("Days left for your  custom gift: 1", left(1))
        Launcher.tapText(panel!!.requireView(), room.getString(R.string.gift_postpone))
        var sheet: CustomizeGiftOperationDialog? = null
        Launcher.waitFor { sheet = room.supportFragmentManager.findDeep(CustomizeGiftOperationDialog::class.java); sheet?.view != null }
        sheet!!.requireView().findViewById<View>(R.id.tvPay).performClick()

        // The 1 day left plus the 7 days bought gives 8.
        Launcher.waitFor { texts(panel!!.requireView()).contains(left(8)) }
        // 800 less the 500 of the first offer leaves 300.
        assertEquals(Result2.Success(300L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
    }

    /**
     * Keeps text only from TextViews that are shown, so labels hidden on other pages never match.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
