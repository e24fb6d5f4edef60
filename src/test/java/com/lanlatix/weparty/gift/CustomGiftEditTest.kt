package com.lanlatix.weparty.gift

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.data.Result2
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.gift.dialog.CustomizeGiftOperationDialog
import com.lanlatix.weparty.module.gift.data.GiftStatus
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.gift.RoomGiftPanelFragment
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import gift.api.GiftApi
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
 * Custom gift: the owner of an approved custom gift taps Edit on the room gift panel's
 * Customize page, pays for a modification in the modify sheet (/gift/custom_gift_op), and the custom
 * gift page opens on that gift; Finish sends the gift again, which goes back into review.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class CustomGiftEditTest {
    /**
     * Runs after every test, passed or failed, and stops the Launcher.
     */
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun editPaysAModificationAndSendsTheGiftAgain() {
        val me = Launcher.signIn("custom-gift-editor")
        WalletHandlers.putBalance(Launcher.server, me, 0L, 500L)
        // The third argument, 100, is the charge the test later expects for one modification: 500
        // coins become 400.
        GiftHandlers.putCustomGiftRules(Launcher.server, 0, 100, mapOf(604800L to 500))
        val cover = "http://127.0.0.1/gift/my_cover.png"
        // Status 1 with an expiry five days ahead is the approved gift being edited; the cover URL
        // and updateNum 0 are checked again after the edit.
        GiftHandlers.putCustomGift(Launcher.server, me, mapOf("resourceId" to 9002L, "type" to 8, "uid" to me, "name" to "Mine",
            "status" to 1, "expireTime" to System.currentTimeMillis() + 5 * 86400_000L, "iconUrl" to cover, "updateNum" to 0, "version" to 1L))
        // Reads the balance once, so the wallet holds the 500 coins before the modify sheet asks
        // for payment.
        Launcher.await { WalletModule.queryBalance(Currency.Coin) }
        val room = enterRoom(createRoom("Edits"))
        var giftButton: View? = null
        // The bottom bar's gift item is looked up until it exists, since it appears only after the
        // room has loaded.
        Launcher.waitFor {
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
        // Picks the tab whose custom view shows the Customize title; the poll covers tabs that are
        // added after the panel's view exists.
        Launcher.waitFor {
            customize = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
                .firstOrNull { tab -> tab.customView?.let { texts(it) }?.contains(title) == true }
            customize != null
        }
        customize!!.view.performClick()

        val edit = room.getString(R.string.common_edit)
        // Waits until Edit is visible on the Customize page before tapping it.
        Launcher.waitFor { texts(panel!!.requireView()).contains(edit) }
        Launcher.tapText(panel!!.requireView(), edit)
        var sheet: CustomizeGiftOperationDialog? = null
        Launcher.waitFor { sheet = room.supportFragmentManager.findDeep(CustomizeGiftOperationDialog::class.java); sheet?.view != null }
        // Checks the sheet's title as words, not as a resource name.
        assertEquals("Pay to edit", sheet!!.requireView().findViewById<TextView>(R.id.tv_modify_title).text.toString())
        sheet!!.requireView().findViewById<View>(R.id.tvPay).performClick()

        var page: CustomGiftActivity? = null
        // Each poll takes the next started intent and, if it names CustomGiftActivity, starts that
        // page through the Launcher.
        Launcher.waitFor {
            val next = Launcher.nextStarted()
            if (next?.component?.className == CustomGiftActivity::class.java.name) page = Launcher.start(next) as CustomGiftActivity
            page != null
        }
        // The page must open on the seeded gift, 9002.
        assertEquals(9002L, page!!.giftInfo?.id)
        assertEquals(View.VISIBLE, page!!.findViewById<View>(R.id.iv_gift_cover).visibility)
        page!!.findViewById<View>(R.id.btn_finish).performClick()
        var done: CommonDialog? = null
        // Finish counts as done once the CommonDialog's dialog is showing.
        Launcher.waitFor { done = page!!.supportFragmentManager.findDeep(CommonDialog::class.java); done?.dialog?.isShowing == true }

        val config = Launcher.await { App.instance.networkService.create(GiftApi::class.java).getCustomGiftConfig() } as Result2.Success
        val gift = config.data.data!!.myGiftInfo!!
        assertEquals(GiftStatus.IN_REVIEW.status, gift.status)
        assertEquals(cover, gift.iconUrl)
        assertEquals(0L, gift.updateNum)
        assertEquals(Result2.Success(400L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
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
