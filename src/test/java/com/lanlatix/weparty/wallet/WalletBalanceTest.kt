package com.lanlatix.weparty.wallet

import app.common.data.Result2
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.WalletHandlers

/** The wallet facade's balance query (WalletServiceImpl -> walletManager -> currency/get) answers what the server holds. */
@RunWith(RobolectricTestRunner::class)
class WalletBalanceTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun balancesComeFromTheServerByCurrency() {
        val uid = Launcher.signIn()
        WalletHandlers.putBalance(Launcher.server, uid, Currency.Coin.value.toLong(), 1234L)
        WalletHandlers.putBalance(Launcher.server, uid, Currency.Diamond.value.toLong(), 56L)
        assertEquals(Result2.Success(1234L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
        assertEquals(Result2.Success(56L), Launcher.await { WalletModule.queryBalance(Currency.Diamond) })
        // A currency the user holds none of is 0, not a failure.
        assertEquals(Result2.Success(0L), Launcher.await { WalletModule.queryBalance(Currency.GameCoins) })
    }
}
