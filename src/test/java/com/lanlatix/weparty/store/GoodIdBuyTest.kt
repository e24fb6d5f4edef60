package com.lanlatix.weparty.store

import android.content.Intent
import android.os.Looper
import com.google.android.material.tabs.TabLayout
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.store.binding.BuyDiscountBinding
import app.store.binding.IdPageBinding
import app.store.binding.TabTitleBinding
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.store.data.StoreType
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.store.id.IdBuyFragment
import com.lanlatix.weparty.store.id.IdStoreFragment
import com.lanlatix.weparty.store.StoreEntry.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.StoreHandlers
import server.standin.WalletHandlers
import java.time.Duration

/** On the store's ID page a free good id is looked up and bought; the page then shows it as mine. */
@RunWith(RobolectricTestRunner::class)
class GoodIdBuyTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun buyingAFreeIdMakesItMine() {
        val uid = Launcher.signIn()
        WalletHandlers.putBalance(Launcher.server, uid, Currency.Coin.value.toLong(), 5000L)
        StoreHandlers.putGoodId(Launcher.server, 8888L, listOf(
            mapOf("discountId" to 1L, "price" to 2000L, "discount" to 100, "duration" to 30L * 24 * 3600 * 1000),
            mapOf("discountId" to 2L, "price" to 4800L, "discount" to 80, "duration" to 90L * 24 * 3600 * 1000)))
        Launcher.start()
        val store = Launcher.start(Intent(Launcher.app(), StoreActivity::class.java)) as FragmentActivity
        // The store page's ID tab, found by its title: selecting it scrolls the pager on its animation clock.
        var tabs: TabLayout? = null
        ticking {
            val shop = store.supportFragmentManager.findDeep { it is TypeStoreFragment && it.type == StoreType.Normal.type && it.view != null }
            tabs = shop?.requireView()?.findViewById(R.id.tab_layout)
            tabs?.tabCount == 4
        }
        val idTab = (0 until tabs!!.tabCount).map { tabs!!.getTabAt(it)!! }
            .single { TabTitleBinding.bind(it.customView!!).tabTitle.text.toString() == store.getString(R.string.store_id) }
        var page: IdStoreFragment? = null
        ticking {
            if (!idTab.isSelected) idTab.select()
            page = store.supportFragmentManager.findDeep { it is IdStoreFragment && it.view != null } as IdStoreFragment?
            page != null
        }
        val ids = IdPageBinding.bind(page!!.requireView())
        // The stand-in's answer for the user's own id has come: none yet, so the "my id" row is hidden.
        ticking { ids.myGoodIdBinding.root.visibility == View.GONE }
        ids.customizeBinding.idEdit.setText("8888")
        ids.customizeBinding.customizeButton.performClick()
        val offer = ids.customizeBinding.goodIdInfo
        // The id is free: the page offers it.
        ticking { offer.goodId.text.toString() == "8888" }
        assertEquals(View.VISIBLE, offer.root.visibility)
        // its tip and its price's time read plain words
        assertEquals(listOf("This ID is available", "1 month(s)"), listOf(ids.customizeBinding.tipText.text.toString(), offer.duration.text.toString()))
        offer.btn.performClick()
        var sheet: IdBuyFragment? = null
        ticking { sheet = page!!.childFragmentManager.findDeep { it is IdBuyFragment } as IdBuyFragment?; sheet?.view != null }
        // The three months' price is chosen: its cell looks chosen, the first no longer does.
        val prices = BuyDiscountBinding.bind(sheet!!.requireView()).discountList
        // the sheet's title shows the id's mark beside the id
        assertTrue(sheet!!.requireView().findViewById<android.widget.ImageView>(R.id.id_icon).drawable != null)
        ticking { prices.childCount == 2 && !prices.isLayoutRequested }
        // the three months' price shows its discount
        assertEquals("20%", prices.getChildAt(1).findViewById<android.widget.TextView>(R.id.off_percent).text.toString())
        prices.getChildAt(1).performClick()
        ticking { prices.childCount == 2 && prices.getChildAt(1).isSelected && !prices.getChildAt(0).isSelected }
        assertTrue(prices.getChildAt(1).background.current !== prices.getChildAt(0).background.current)
        BuyDiscountBinding.bind(sheet!!.requireView()).buyButton.performClick()
        var confirm: CommonDialog? = null
        ticking { confirm = sheet!!.childFragmentManager.findDeep { it is CommonDialog } as CommonDialog?; confirm?.dialog?.isShowing == true }
        Launcher.tapText(confirm!!.dialog!!.window!!.decorView, store.getString(android.R.string.ok))
        // The stand-in sold the id: the sheet closes, and the page's "my id" row shows the id that is now mine.
        ticking { !sheet!!.isAdded }
        // The chosen price was bought: the id is held for three months.
        val held = Launcher.server.state.users.getValue(uid).profile["goodIdInfo"] as Map<*, *>
        assertTrue((held["expire"] as Number).toLong() - System.currentTimeMillis() > 60L * 24 * 3600 * 1000)
        val mine = ids.myGoodIdBinding.infoBinding
        ticking { ids.myGoodIdBinding.root.visibility == View.VISIBLE && mine.goodId.text.toString() == "8888" }
        // The "my id" section stacks below the customize section instead of drawing over it.
        ticking { !ids.rootView.isLayoutRequested }
        val above = ids.customizeBinding.root.bottom
        assertTrue(above > 0 && ids.myGoodIdBinding.root.top >= above)
    }

    /** Waits with the main looper's clock moving on in steps (pager scrolls, animations, delayed posts). */
    private fun ticking(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }
}
