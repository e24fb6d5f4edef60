/*
 * Runs one Robolectric scenario from start to finish. It seeds the signed-in user's coins and a
 * single love-store car on the test server, then opens the store activity with the love type. It
 * waits until the love page's list holds exactly that one good, and binds a holder for position 0
 * to reach its Buy button. After the tap it looks for any showing dialog among the page's child
 * fragments and finds the tip text somewhere in the dialog's view tree. It then taps Invite and
 * checks which intent was started, and finally confirms the server recorded no owned goods.
 */
package com.lanlatix.weparty.store

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.store.binding.GoodItemBinding
import com.lanlatix.weparty.module.store.data.StoreType
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.store.StoreEntry.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.StoreHandlers
import server.standin.WalletHandlers

/**
 * In the love store a user with no couple or intimate friend taps Buy on a car; the store does not
 * buy it but says so and offers Invite, which opens the user's love house. Nothing is paid.
 */
@RunWith(RobolectricTestRunner::class)
class LoveStoreNoCoupleTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun buyingInTheLoveStoreWithoutACoupleOffersTheLoveHouse() {
        val uid = Launcher.signIn()
        WalletHandlers.putBalance(Launcher.server, uid, Currency.Coin.value.toLong(), 1000L)
        StoreHandlers.putStoreGood(Launcher.server, StoreType.Love.type.toLong(), StoreEntry.CAR)
        Launcher.start()
        // The returned activity is cast so its supportFragmentManager can be searched for the love
        // page.
        val store = Launcher.start(Intent(Launcher.app(), StoreActivity::class.java).putExtra("extra_type", StoreType.Love.type)) as FragmentActivity
        var page: StoreFragment? = null
        Launcher.waitFor {
            // findDeep also walks nested child managers, and the page must be resumed with a view.
            // The wait ends only when the adapter reports one item, matching the single good
            // seeded above.
            page = store.supportFragmentManager.findDeep { it is StoreFragment && it.type == StoreType.Love.type && it.isResumed && it.view != null } as StoreFragment?
            page?.view?.findViewById<RecyclerView>(R.id.rv_good)?.adapter?.itemCount == 1
        }
        val list = page!!.requireView().findViewById<RecyclerView>(R.id.rv_good)
        // The holder is created and bound by hand for position 0, so the click below runs the
        // listener the adapter sets at bind time.
        val cell = GoodItemBinding.bind(list.adapter!!.run { createViewHolder(list, getItemViewType(0)).also { bindViewHolder(it, 0) } }.itemView)
        cell.btnBuy.performClick()
        var tip: DialogFragment? = null
        // Any showing DialogFragment among the page's children counts; the tip's own class is not
        // pinned.
        Launcher.waitFor { tip = page!!.childFragmentManager.fragments.firstOrNull { it is DialogFragment && it.dialog?.isShowing == true } as DialogFragment?; tip != null }
        val root = tip!!.dialog!!.window!!.decorView
        // The tip says a couple or intimate friend is needed first.
        val tipText = store.getString(R.string.store_no_intimacy_buy_tip)
        // Recursive search that is true when some shown TextView anywhere under the view has
        // exactly the tip text.
        fun shows(v: android.view.View): Boolean = (v is android.widget.TextView && v.isShown && v.text.toString() == tipText) ||
            (v is android.view.ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) })
        assertTrue(shows(root))
        Launcher.tapText(root, store.getString(com.lanlatix.weparty.R.string.common_invite))
        Launcher.waitFor { Launcher.peekStarted() != null }
        assertEquals("com.lanlatix.weparty.couple.activity.LoveHouseActivity", Launcher.peekStarted()!!.component?.className)
        // An empty list shows the refused buy charged nothing and granted nothing.
        assertTrue(StoreHandlers.ownedGoods(Launcher.server, uid).isEmpty())
    }
}
