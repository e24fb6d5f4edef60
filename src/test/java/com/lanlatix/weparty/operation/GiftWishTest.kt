/*
 * Lists two gifts and has the owner create and enter a room, then waits for the owner's wish
 * dialog to show both gifts. The owner taps both cells and finishes, after which the server's wish
 * record must map each gift id to a count of 1. A funded visitor then enters, shows the owner's
 * wish dialog through the router with the owner's uid, taps the second cell and sends. The server
 * count for gift 32 must rise to 2 and a toast must confirm it. wishDialog finds both dialogs by
 * searching fragment managers recursively.
 */
package com.lanlatix.weparty.operation

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.operation.brironix.BriroNixDialog
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.standin.GiftHandlers
import server.standin.GiftWishHandlers
import server.standin.WalletHandlers
import java.time.Duration

/**
 * In the own room the gift wish dialog offers the gifts; the owner picks two and sets them as
 * wishes. A visitor opens the owner's wishes (as the seat's wish badge does) and sends one, paid
 * with coins, which completes that wish.
 */
@RunWith(RobolectricTestRunner::class)
class GiftWishTest {
    @After
    fun tearDown() = Launcher.stop()

    /** The wish dialogs shown under [fm] or its fragments (the room's comps show theirs on the page). */
    private fun wishDialogs(fm: FragmentManager): List<BriroNixDialog> =
        fm.fragments.filterIsInstance<BriroNixDialog>() + fm.fragments.filter { it.isAdded }.flatMap { wishDialogs(it.childFragmentManager) }

    /**
     * Each poll idles the main looper for 200 ms so delayed posts and layout run, then takes the
     * first dialog for uid whose view exists; it returns once that dialog's gift list shows two
     * cells.
     */
    private fun RoomActivity.wishDialog(uid: Long): BriroNixDialog {
        var dialog: BriroNixDialog? = null
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            dialog = wishDialogs(supportFragmentManager).firstOrNull { it.uid == uid && it.view != null }
            dialog?.view?.findViewById<RecyclerView>(R.id.rv_gift_wish)?.childCount == 2
        }
        return dialog!!
    }

    @Test
    fun ownerSetsWishesAndVisitorFulfilsOne() {
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 31L, "name" to "Rose", "price" to 10, "version" to 1L))
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 32L, "name" to "Lamp", "price" to 20, "version" to 1L))
        val owner = Launcher.signIn("wish-owner")
        val roomId = createRoom("Wish room")
        // No tap opens the dialog here: wishDialog waits for it to show on entering the owner's
        // own room.
        val own = enterRoom(roomId).wishDialog(owner)
        val cells = own.requireView().findViewById<RecyclerView>(R.id.rv_gift_wish)
        assertEquals(listOf("My gift wishes", "Set your gift wishes"), listOf(R.id.tv_title, R.id.tv_top_desc).map { own.requireView().findViewById<android.widget.TextView>(it).text.toString() })
        cells.getChildAt(0).performClick()
        cells.getChildAt(1).performClick()
        own.requireView().findViewById<View>(R.id.btn_finish).performClick()
        // Each picked gift is stored with a count of 1, gift 31 and gift 32.
        Launcher.waitFor { GiftWishHandlers.wishes(Launcher.server.state)[owner]?.gifts == mapOf(31L to 1, 32L to 1) }

        val visitor = Launcher.signIn("wish-visitor")
        // The 100 covers the Lamp at a price of 20.
        WalletHandlers.putBalance(Launcher.server, visitor, 0L, 100L)
        val room = enterRoom(roomId)
        (Router.instance.createInstanceByPath("/operation/gift_wish") as BaseDialogFragment).apply {
            arguments = Bundle().apply { putLong("extra_uid", owner) }
        }.show(room.supportFragmentManager, "BriroNixDialog")
        val theirs = room.wishDialog(owner)
        assertEquals(View.VISIBLE, theirs.requireView().findViewById<View>(R.id.btn_send).visibility)
        assertEquals(listOf("Gift wishes", "Help fulfil a wish"), listOf(R.id.tv_title, R.id.tv_top_desc).map { theirs.requireView().findViewById<android.widget.TextView>(it).text.toString() })
        // Cell 1 is expected to be gift 32, whose count the next wait watches go from 1 to 2.
        theirs.requireView().findViewById<RecyclerView>(R.id.rv_gift_wish).getChildAt(1).performClick()
        theirs.requireView().findViewById<View>(R.id.btn_send).performClick()
        Launcher.waitFor { GiftWishHandlers.wishes(Launcher.server.state)[owner]?.gifts?.get(32L) == 2 }
        // The toast reports one gift sent to the wish list, the single Lamp.
        Launcher.waitFor { ShadowToast.getTextOfLatestToast() == "Wish helped! Gifts sent to this wish list: 1" }
    }
}
