package com.lanlatix.weparty.operation

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.operation.teltevio.dialog.SignRewardDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.SignInHandlers

/**
 * With a daily sign-in running, the home page pops the sign-in dialog; signing in there shows
 * the first day's reward with the note that the next comes tomorrow, the server counts today as signed and the day's coins are in the wallet.
 */
@RunWith(RobolectricTestRunner::class)
class DailySignInTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun find(fm: FragmentManager): SignRewardDialog? {
        for (f in fm.fragments) {
            if (f is SignRewardDialog) return f
            if (f.isAdded) find(f.childFragmentManager)?.let { return it }
        }
        return null
    }

    @Test
    fun signingInMarksTodayAndPaysTheDaysCoins() {
        Launcher.signIn("daily-sign-in-user")
        SignInHandlers.putRewards(Launcher.server, (1..7).map {
            mapOf("dayType" to it, "rewardDesc" to "${it * 10} coins", "rewardResourceType" to 0, "rewardNum" to it * 10L)
        })
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { find(main.supportFragmentManager)?.view?.findViewById<RecyclerView>(R.id.rv_reward)?.adapter?.itemCount == 7 }
        val dialog = find(main.supportFragmentManager)!!.requireView()
        // a signed day's tick has its picture (the layout named none)
        val day = dialog.findViewById<RecyclerView>(R.id.rv_reward).getChildAt(0)
        assertTrue(day.findViewById<android.widget.ImageView>(R.id.iv_had_signed_in_tick).drawable != null)

        dialog.findViewById<View>(R.id.btn_sign_in).performClick()
        Launcher.waitFor { dialog.findViewById<View>(R.id.cl_receive_content).visibility == View.VISIBLE }
        assertTrue(dialog.findViewById<TextView>(R.id.tv_reward_get).text.contains("10 coins"))
        // and the next reward's note (the layout held no text)
        assertEquals("Come back tomorrow for your next reward", dialog.findViewById<TextView>(R.id.tv_reward_receive_tomorrow).text.toString())
        assertEquals("7-day sign-in", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        // the server's CURRENCY_NOTIFY brings the paid coins to the balance the app holds (red packets, the store check it)
        Launcher.waitFor { WalletModule.getBalance(Currency.Coin) == 10L }

        val config = Launcher.await { OperationModule.fetchUserConfig() }!!
        assertTrue(config.isSignIn)
        assertEquals(listOf(true, false), config.rewards.take(2).map { it.isSignIn })
        assertEquals(Result2.Success(10L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
    }
}
