package com.lanlatix.weparty.store

import app.store.binding.BuySuccessBinding
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.store.StoreEntry.findDeep
import com.lanlatix.weparty.store.dialog.BuySuccessDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.StoreHandlers

/** The store lists a car on sale; buying it with coins pays its price and puts it in my goods. */
@RunWith(RobolectricTestRunner::class)
class StoreBuyTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun buyingACarPaysItsPriceInCoins() {
        val uid = Launcher.signIn()
        val (store, cars, cell) = StoreEntry.openWithGood(uid, StoreEntry.CAR)
        assertEquals("300", cell.tvPrice.text.toString())
        assertEquals("7 days", cell.tvRemainTime.text.toString())
        // the store's back button shows its arrow
        assertNotNull(store.findViewById<android.widget.ImageView>(R.id.backIv).drawable)
        // The price row's coin mark shows.
        assertNotNull(cell.ivIcon.drawable)
        // The list's load-more footer reads plain words.
        assertEquals("Pull up to load more", footerTitle(cars.requireView()))
        cell.btnBuy.performClick()
        var confirm: CommonDialog? = null
        Launcher.waitFor { confirm = cars.childFragmentManager.findDeep { it is CommonDialog } as CommonDialog?; confirm?.dialog?.isShowing == true }
        // the confirm asks in plain words
        assertEquals(1, ArrayList<android.view.View>().also { confirm!!.dialog!!.window!!.decorView.findViewsWithText(it, "Buy this item?", android.view.View.FIND_VIEWS_WITH_TEXT) }.size)
        Launcher.tapText(confirm!!.dialog!!.window!!.decorView, store.getString(com.lanlatix.weparty.R.string.store_buy))
        var done: BuySuccessDialog? = null
        Launcher.waitFor { done = cars.childFragmentManager.findDeep { it is BuySuccessDialog } as BuySuccessDialog?; done?.view != null }
        // The dialog says the good is bought, and its close mark shows.
        val doneView = BuySuccessBinding.bind(done!!.requireView())
        assertEquals(store.getString(com.lanlatix.weparty.R.string.common_buy_success), doneView.tvBuySuccess.text.toString())
        assertNotNull(doneView.ivClose.drawable)
        // and where a car is used
        assertEquals("You can use it on your profile", doneView.tvUseDesc.text.toString())
        // The wallet is refreshed after the purchase: the server took the price.
        Launcher.waitFor { WalletModule.getBalance(Currency.Coin) == 700L }
        assertEquals(listOf(501L), StoreHandlers.ownedGoods(Launcher.server, uid).map { (it["goodsId"] as Number).toLong() })
        // Use now puts the car on, and the dialog closes.
        doneView.btnUseNow.performClick()
        Launcher.waitFor { (StoreHandlers.ownedGoods(Launcher.server, uid).single()["status"] as Number).toInt() == 1 && !done!!.isAdded }
    }

    private fun footerTitle(v: android.view.View): String? = when (v) {
        is com.scwang.smart.refresh.footer.ClassicsFooter -> (0 until v.childCount).map { v.getChildAt(it) }.filterIsInstance<android.widget.TextView>().first().text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { footerTitle(v.getChildAt(it)) }
        else -> null
    }
}
