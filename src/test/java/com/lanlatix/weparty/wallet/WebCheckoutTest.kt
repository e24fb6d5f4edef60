package com.lanlatix.weparty.wallet

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.binding.wallet.RechargePageBinding
import app.country.CountryCodes
import app.webview.jsbridge.DualJsBridge
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.wallet.coin.CoinFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.WalletHandlers
import web.links.WebUrls

/**
 * Where the server offers web checkout pay types in the user's country (payermax/getPayType),
 * the wallet's coin page shows the web checkout page instead of the store's product list. The page's
 * switch to Google Play (switchGoogleChannel) opens the Google wallet, titled, its list below its top bar.
 */
@RunWith(RobolectricTestRunner::class)
class WebCheckoutTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun openCountryGetsTheWebCheckout() {
        Launcher.signIn("web-checkout-user")
        // The country the wallet asks for: the profile's, else the device's.
        val country = ProfileModule.getCurrentUserInfo()?.country?.takeUnless { it.isEmpty() } ?: CountryCodes.getCountryCode()
        WalletHandlers.putPayTypes(Launcher.server, country, listOf(mapOf("payType" to "CARD", "name" to "Card")))
        Launcher.start()
        val wallet = Launcher.start(Intent(Launcher.app(), WalletActivity::class.java)) as FragmentActivity
        Launcher.waitFor { wallet.supportFragmentManager.fragments.any { it is CoinFragment && it.view != null } }
        val page = RechargePageBinding.bind(wallet.supportFragmentManager.fragments.first { it is CoinFragment }.requireView())

        var web: WebView? = null
        Launcher.waitFor { page.flWebChannel.visibility == View.VISIBLE && page.flWebChannel.webView().also { web = it }?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals(View.GONE, page.clNativeChannel.visibility)
        assertEquals(WebUrls.walletUrl, shadowOf(web).lastLoadedUrl)

        while (Launcher.nextStarted() != null) Unit
        // the checkout page's host is one the operator lets call the bridge (set as the debug page sets it)
        App.instance.jsBridgeManager.setAllowedHosts(listOf(Uri.parse(WebUrls.walletUrl).host!!))
        (shadowOf(web).getJavascriptInterface("we_bridge") as DualJsBridge)
            .postMessageToNative("""{"type":1,"method":"switchGoogleChannel","callback_id":"onSwitch","data":{}}""")
        val google = Launcher.follow() as GoogleWalletActivity
        val bar = google.findViewById<View>(R.id.top_bar)
        val list = google.findViewById<View>(R.id.rv_recharge_list)
        assertTrue(Launcher.screenText(google).contains(google.getString(com.lanlatix.weparty.R.string.wallet_google_wallet)))
        Launcher.waitFor { list.width == bar.width && list.top >= bar.bottom && bar.bottom > 0 }
    }
}
