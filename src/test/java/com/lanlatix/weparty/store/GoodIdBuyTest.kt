package com.lanlatix.weparty.store

import android.content.Intent
import android.os.Looper
import com.google.android.material.tabs.TabLayout
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.store.binding.BuyDiscountBinding
import app.store.binding.IdPageBinding
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.store.id.IdBuyFragment
import com.lanlatix.weparty.store.id.IdStoreFragment
import com.lanlatix.weparty.store.StoreEntry.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.StoreHandlers
import server.standin.WalletHandlers
import java.time.Duration

/** W7: on the store's ID page a free good id is looked up and bought; the page then shows it as mine. */
@RunWith(RobolectricTestRunner::class)
class GoodIdBuyTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun buyingAFreeIdMakesItMine() {
        val uid = Launcher.signIn()
        WalletHandlers.putBalance(Launcher.server, uid, Currency.Coin.value.toLong(), 5000L)
        StoreHandlers.putGoodId(Launcher.server, 8888L, listOf(
            mapOf("discountId" to 1L, "price" to 2000L, "discount" to 100, "duration" to 30L * 24 * 3600 * 1000)))
        Launcher.start()
        val store = Launcher.start(Intent(Launcher.app(), StoreActivity::class.java)) as FragmentActivity
        // The store's fourth tab is the ID page: tap its tab; the pager scrolls to it on its animation clock.
        var tabs: TabLayout? = null
        Launcher.waitFor { tabs = store.findViewById(R.id.tab_layout); tabs?.tabCount == 4 }
        tabs!!.getTabAt(3)!!.view.performClick()
        var page: IdStoreFragment? = null
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            page = store.supportFragmentManager.findDeep { it is IdStoreFragment && it.view != null } as IdStoreFragment?
            page != null
        }
        val ids = IdPageBinding.bind(page!!.requireView())
        ids.customizeBinding.idEdit.setText("8888")
        ids.customizeBinding.customizeButton.performClick()
        val offer = ids.customizeBinding.goodIdInfo
        // The id is free: the page offers it.
        Launcher.waitFor { offer.goodId.text.toString() == "8888" }
        assertEquals(View.VISIBLE, offer.root.visibility)
        offer.btn.performClick()
        var sheet: IdBuyFragment? = null
        Launcher.waitFor { sheet = page!!.childFragmentManager.findDeep { it is IdBuyFragment } as IdBuyFragment?; sheet?.view != null }
        BuyDiscountBinding.bind(sheet!!.requireView()).buyButton.performClick()
        var confirm: CommonDialog? = null
        Launcher.waitFor { confirm = sheet!!.childFragmentManager.findDeep { it is CommonDialog } as CommonDialog?; confirm?.dialog?.isShowing == true }
        Launcher.tapText(confirm!!.dialog!!.window!!.decorView, store.getString(android.R.string.ok))
        // After the purchase the page's "my id" row shows the id that is now mine.
        val mine = ids.myGoodIdBinding.infoBinding
        Launcher.waitFor { ids.myGoodIdBinding.root.visibility == View.VISIBLE && mine.goodId.text.toString() == "8888" }
    }

}
