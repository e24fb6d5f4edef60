/*
 * Buys an extra intimate friend slot from the cp list's unlock tile twice: first with no coins,
 * which is refused by a toast and leaves the slot count unchanged, then with exactly the price in
 * the wallet, which adds a slot and empties the balance. Slots are counted by scanning the
 * adapter's current items, and the local unlock helper taps the tile, checks the dialog's wording
 * and confirms it.
 */
package com.lanlatix.weparty.couple

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.couple.data.CoupleDiffCallback
import com.lanlatix.weparty.couple.data.EmptyItem
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.standin.WalletHandlers

/**
 * On his own profile's cp page a user buys one more intimate friend slot from the unlock tile
 * (user/unlockedFriendPosition, 20,000 coins): refused while his coins are short, then paid, and
 * the page shows the extra empty slot. The unlock dialog names the price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class CoupleFriendSlotTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun theUnlockTileBuysAFriendSlot() {
        val ben = Launcher.signIn("slot-ben")
        val page = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", ben).putExtra("tab", "cp")) as FragmentActivity
        var list: RecyclerView? = null
        // Reads the adapter's current items, or an empty list before the list or its adapter
        // exists.
        fun items() = (list?.adapter as MultiTypeListAdapter<*>?)?.getCurrentItems().orEmpty()
        fun unlock(): CommonDialog {
            // The tile is the item at the EmptyItem's position; the view holder exists only once
            // that row is laid out, so callers wait for it first.
            val tile = list!!.findViewHolderForAdapterPosition(items().indexOf(EmptyItem))!!.itemView
            tile.performClick()
            var dialog: CommonDialog? = null
            Launcher.waitFor { dialog = page.supportFragmentManager.findDeep(CommonDialog::class.java); dialog?.dialog?.isShowing == true }
            // the dialog names the slot's price
            fun texts(v: android.view.View): List<String> = if (v is android.widget.TextView) listOf(v.text.toString())
                else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
            // in words ('Unlock position', 'Unlock tip 20,000')
            assertTrue(texts(dialog!!.dialog!!.window!!.decorView).containsAll(listOf("Unlock a slot", "Unlock one more friend slot for 20,000 coins?")))
            Launcher.tapText(dialog!!.dialog!!.window!!.decorView, page.getString(android.R.string.ok))
            // Returned so a caller could tell this dialog apart from later ones.
            return dialog!!
        }
        // Waits until the list is found, holds the unlock tile and has bound a view holder for it,
        // so unlock() can reach it.
        Launcher.waitFor {
            list = page.findViewById(R.id.rv_couple)
            items().contains(EmptyItem) && list!!.findViewHolderForAdapterPosition(items().indexOf(EmptyItem)) != null
        }
        // Each slot item is the CoupleDiffCallback object itself, so an identity count gives the
        // slots: three before any purchase.
        assertEquals(3, items().count { it === CoupleDiffCallback })
        // the tile shows its picture with its word under it
        val tile = list!!.findViewHolderForAdapterPosition(items().indexOf(EmptyItem))!!.itemView
        val word = tile.findViewById<android.widget.TextView>(R.id.tv_add)
        assertTrue(tile.findViewById<android.widget.ImageView>(R.id.iv_add_to).let { it.drawable != null && it.height > 0 } && word.text.toString() == page.getString(R.string.couple_unlock) && word.width > 0)

        // no coins: refused, still three slots
        unlock()
        // A refused purchase shows up only as a toast.
        Launcher.waitFor { ShadowToast.shownToastCount() > 0 }
        assertEquals(3, items().count { it === CoupleDiffCallback })

        // Puts 20,000 into ben's balance, exactly one slot's price.
        WalletHandlers.putBalance(Launcher.server, ben, 0L, 20_000L)
        unlock()
        // The paid unlock raises the count from 3 to 4.
        Launcher.waitFor { items().count { it === CoupleDiffCallback } == 4 }
        // The coins drop from 20,000 to 0: 20,000 minus the 20,000 price.
        assertEquals(Result2.Success(0L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
    }
}
