/*
 * Checks that sending a gift with a VIP requirement routes to the VIP guide instead of sending.
 * The owner's wallet is funded and a gift with resourceId 51 and vipType 3 is put on the server.
 * The owner then opens the gift panel from the room's bottom bar, selects the VIP tab and presses
 * send. The guide must show its text, and its Join VIP button must start WebViewActivity with an
 * extra_url ending in buyLevel=3, the same number as the gift's vipType.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.gift.GiftPanelFragment
import com.lanlatix.weparty.gift.SendGiftPanelFragment
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.level.dialog.VipGuideDialog
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.webview.WebViewActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers
import server.standin.WalletHandlers

/** Sending a VIP gift above the user's VIP level opens the VIP guide instead, whose Join VIP opens the VIP page at that level. */
@RunWith(RobolectricTestRunner::class)
class VipGuideTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Returns the first TabLayout under view, depth-first, or null.
     */
    private fun tabLayout(view: View): TabLayout? = when (view) {
        is TabLayout -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tabLayout(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun vipGiftOpensTheVipGuide() {
        val owner = Launcher.signIn("vip-guide-owner")
        // Sets the owner's wallet balance on the server before the room is opened.
        WalletHandlers.putBalance(Launcher.server, owner, 0L, 500L)
        // The gift is put on the server before entering the room, so the panel's list can hold
        // resourceId 51; its vipType 3 is what the final URL is checked for.
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 51L, "name" to "Crown", "price" to 10, "type" to 0, "vipType" to 3, "version" to 1L))
        val room = enterRoom(createRoom("VIP guide"))
        var giftButton: View? = null
        Launcher.waitFor {
            // The gift button is looked up by its operate id and stays null until the bottom
            // operate fragment exists and has built that item.
            giftButton = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
                ?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_GIFT)
            giftButton != null
        }
        giftButton!!.performClick()
        Launcher.waitFor { room.supportFragmentManager.findDeep(SendGiftPanelFragment::class.java)?.view != null }
        // The VIP tab lists the VIP gifts; the first is picked.
        val panel = room.supportFragmentManager.findDeep(GiftPanelFragment::class.java)!!
        val tabs = tabLayout(panel.requireView())!!
        val vip = room.getString(com.lanlatix.weparty.R.string.gift_vip_gift_title)
        // findViewsWithText matches substrings regardless of case, so the exact text comparison
        // narrows the match, and singleOrNull yields null when no tab or more than one tab
        // matches.
        fun vipTab() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.singleOrNull { tab ->
            tab.customView?.let { v -> ArrayList<View>().also { v.findViewsWithText(it, vip, View.FIND_VIEWS_WITH_TEXT) }.any { (it as TextView).text.toString() == vip } } == true
        }
        Launcher.waitFor { vipTab() != null }
        vipTab()!!.select()
        // The cast view model exposes the selected gift; picking the VIP tab must leave gift 51
        // selected before send is pressed.
        val gifts = GiftModule.observeGiftState(room) as GiftViewModel
        Launcher.waitFor { gifts.getSelectedGift()?.id == 51L }
        room.supportFragmentManager.findDeep(SendGiftPanelFragment::class.java)!!.requireView()
            .findViewById<View>(com.lanlatix.weparty.R.id.send_btn).performClick()

        var guide: VipGuideDialog? = null
        // guide is stored as a side effect of the poll and used once its dialog is showing.
        Launcher.waitFor { guide = room.supportFragmentManager.findDeep(VipGuideDialog::class.java); guide?.dialog?.isShowing == true }
        assertEquals("Join VIP to send this gift", guide!!.requireView().findViewById<TextView>(com.lanlatix.weparty.R.id.tv_desc).text.toString())
        guide!!.requireView().findViewById<View>(com.lanlatix.weparty.R.id.btn_join_vip).performClick()
        // nextStarted gives the intent started next; null fails the test with the given message.
        val web = Launcher.nextStarted() ?: error("Join VIP opened nothing")
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        // The URL itself is the assertion message, so a failing run prints it.
        assertTrue(web.getStringExtra("extra_url"), web.getStringExtra("extra_url")!!.endsWith("?buyLevel=3"))
    }
}
