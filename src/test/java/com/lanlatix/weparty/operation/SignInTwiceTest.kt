package com.lanlatix.weparty.operation

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.signin.api.DailySignInApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.operation.teltevio.dialog.SignRewardDialog
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.standin.SignInHandlers
import java.time.Duration

/**
 * Rules: a sign-in the server refuses (today already signed, here on another device while the
 * dialog was open) shows the refusal and leaves the button usable (SignRewardDialog.signIn's failure
 * branch), pays nothing more; the dialog opened from the home entry once today is signed shows
 * today's reward instead of the button (showContent's signed branch, today = the last signed day).
 */
@RunWith(RobolectricTestRunner::class)
class SignInTwiceTest {
    @After
    fun tearDown() = Launcher.stop()

    /** The home room list's sign-in entry, added under its tag. */
    private fun FragmentManager.entry(): Fragment? =
        findFragmentByTag("TelteVioEntry") ?: fragments.filter { it.isAdded }.firstNotNullOfOrNull { it.childFragmentManager.entry() }

    /** Waits with the main looper's clock moving in 50 ms steps. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    @Test
    fun aSecondSignInIsRefusedAndTheSignedDialogShowsTodaysReward() {
        Launcher.signIn("sign-in-twice-user")
        SignInHandlers.putRewards(Launcher.server, (1..7).map {
            mapOf("dayType" to it, "rewardDesc" to "${it * 10} coins", "rewardResourceType" to 0, "rewardNum" to it * 10L)
        })
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        var first: SignRewardDialog? = null
        waitFor {
            first = main.supportFragmentManager.findDeep(SignRewardDialog::class.java)
            first?.view?.findViewById<RecyclerView>(R.id.rv_reward)?.adapter?.itemCount == 7
        }
        // Today gets signed elsewhere while the dialog is open.
        val elsewhere = Launcher.await { App.instance.networkService.create(DailySignInApi::class.java).signIn() }
        assertTrue("got $elsewhere", elsewhere is Result2.Success)

        val dialog = first!!.requireView()
        dialog.findViewById<View>(R.id.btn_sign_in).performClick()
        val refused = main.getString(R.string.commonui_error_msg, "already signed in today", 951)
        waitFor { ShadowToast.getTextOfLatestToast() == refused }
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.cl_receive_content).visibility)
        // The button takes a tap again after a refusal.
        ShadowToast.reset()
        dialog.findViewById<View>(R.id.btn_sign_in).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == refused }
        assertEquals(Result2.Success(10L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })

        first!!.dismiss()
        waitFor { main.supportFragmentManager.findDeep(SignRewardDialog::class.java) == null }
        main.supportFragmentManager.entry()!!.requireView().performClick()
        var again: View? = null
        waitFor {
            again = main.supportFragmentManager.findDeep(SignRewardDialog::class.java)?.view
            again?.findViewById<View>(R.id.cl_receive_content)?.visibility == View.VISIBLE
        }
        assertTrue(again!!.findViewById<TextView>(R.id.tv_reward_get).text.contains("10 coins"))
        assertEquals(0, again!!.findViewById<RecyclerView>(R.id.rv_reward).adapter?.itemCount ?: 0)
    }
}
