package com.lanlatix.weparty.call

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.call.match.CallMatchActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.CallHandlers

/**
 * The voice-call match's refusals (toMatchError and the match screen's branches): with no free
 * match left today the screen offers a paid match; confirmed without the coins, it offers the
 * recharge.
 */
@RunWith(RobolectricTestRunner::class)
class CallMatchRefusedTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString()) else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    private fun shownDialog(activity: FragmentActivity, tag: String): View {
        var dialog: CommonDialog? = null
        Launcher.waitFor {
            dialog = activity.supportFragmentManager.findFragmentByTag(tag) as CommonDialog?
            dialog?.dialog?.isShowing == true
        }
        return dialog!!.dialog!!.window!!.decorView
    }

    @Test
    fun noFreeMatchOffersAPaidOneAndNoCoinsOfferTheRecharge() {
        val me = Launcher.signIn("call-match-refused")
        CallHandlers.calls(Launcher.server.state).chances[me] = 0
        Launcher.start()
        shadowOf(Launcher.app()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // the choice page fetches the match config (its paid price) before it opens the match page
        Launcher.await { com.lanlatix.weparty.call.match.manager.callMatchManager.fetchCallState() }
        val match = Launcher.start(Intent(Launcher.app(), CallMatchActivity::class.java)) as CallMatchActivity

        val spend = shownDialog(match, "SpendCoinToMatchDialog")
        // the dialog names the paid match's price ('Call match spend coins tip 10')
        assertTrue(texts(spend).toString(), texts(spend).contains("No free matches left. A match costs 10 coins. Match now?"))
        assertEquals(false, match.paidMatch)
        Launcher.tapText(spend, match.getString(android.R.string.ok))
        assertTrue(match.paidMatch)

        val coinsShort = match.getString(com.lanlatix.weparty.R.string.common_gold_coin_not_enough_dialog_msg)
        Launcher.waitFor { match.supportFragmentManager.fragments.any { it is CommonDialog && it.dialog?.isShowing == true && texts(it.dialog!!.window!!.decorView).contains(coinsShort) } }
        assertEquals(0, CallHandlers.calls(Launcher.server.state).orders.size)
    }
}
