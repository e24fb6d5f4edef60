/*
 * Checks the recharge tab of the honour hall as seen by two users in turn. Recharges of 500 and
 * 200 are put in Launcher.server, and the user with 500 opens the hall at tab index 1. That user
 * sees their own place and amount, while the podium hides the amount. They then tap the eye button
 * and confirm the dialog, and the hall is finished. The user with 200 then opens a new hall and
 * must see 500 on the podium. The amount can only come from what the first user's confirm changed.
 */
package com.lanlatix.weparty.rank.solmedor

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.databinding.FragmentSolmeDorRechargeRankBinding
import com.lanlatix.weparty.rank.solmedor.fragment.SolmeDorRechargeRankFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.WalletHandlers
import java.time.Duration

/**
 * The honour hall's recharge rank tab: the first on the wealth board (recharges only a test records)
 * sees their place and amount, while the podium hides the amount; once they show their amount
 * (the eye button, then Confirm), another user sees it on the podium.
 */
@RunWith(RobolectricTestRunner::class)
class HonorRechargeRankTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Returns the hall together with a lambda rather than a binding. The recharge fragment may not
     * have a view yet, so each call searches again and yields null until one exists; callers
     * therefore use ?. inside waitOn.
     */
    private fun openTab(): Pair<FragmentActivity, () -> FragmentSolmeDorRechargeRankBinding?> {
        Router.instance.createRequest(Launcher.app(), "/solmeDor").putInt("extra_page_type", 0).start()
        val hall = Launcher.follow() as SolmeDorActivity
        hall.findViewById<TabLayout>(R.id.tl_tab).getTabAt(1)!!.view.performClick()
        return hall to {
            // The it.view != null check skips fragment instances that exist but have no view yet,
            // which the binding could not bind to.
            hall.supportFragmentManager.fragments.firstOrNull { it is SolmeDorRechargeRankFragment && it.view != null }
                ?.let { FragmentSolmeDorRechargeRankBinding.bind(it.requireView()) }
        }
    }

    /** The pager lays its page out on the next frames: the clock moves on between looks. */
    private fun waitOn(hall: FragmentActivity, condition: () -> Boolean) = Launcher.waitFor {
        // Each poll moves the main looper's clock on by 50 ms, so posted layout and loading work
        // can run before the condition is read again.
        shadowOf(hall.mainLooper).idleFor(Duration.ofMillis(50))
        condition()
    }

    @Test
    fun firstPlaceShowsTheirAmountToOthers() {
        WalletHandlers.putRecharge(Launcher.server, Launcher.signIn("recharge-first"), 500L)
        WalletHandlers.putRecharge(Launcher.server, Launcher.signIn("recharge-second"), 200L)
        Launcher.signIn("recharge-first")
        val (hall, tab) = openTab()
        // Rank "1" follows from 500 being above 200.
        waitOn(hall) { tab()?.myRankText?.text?.toString() == "1" }
        // The backslash keeps Kotlin from reading $500 as a string template.
        assertEquals("\$500", tab()!!.myRechargeAmountText.text.toString())
        assertEquals("***", tab()!!.tvTop1Amount.text.toString())

        tab()!!.ivMyRechargeAmountVisible.performClick()
        val page = hall.supportFragmentManager.fragments.first { it is SolmeDorRechargeRankFragment }
        var confirm: DialogFragment? = null
        waitOn(hall) {
            // The confirm dialog is looked for in the recharge page's child fragment manager, not
            // the activity's, and counts only once its dialog is showing.
            confirm = page.childFragmentManager.fragments.firstOrNull { it is DialogFragment && it.dialog?.isShowing == true } as DialogFragment?
            confirm != null
        }
        // the hall's tabs and this ask read plain words
        fun texts(view: android.view.View): List<String> = if (view is android.widget.TextView) listOf(view.text.toString())
            else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        assertTrue(texts(hall.findViewById(R.id.tl_tab)).containsAll(listOf("Honor palace", "Recharge ranking", "Honor rewards")))
        assertTrue("Show your recharge amount on the ranking?" in texts(confirm!!.dialog!!.window!!.decorView))
        // The confirm label comes from the main app module's resources, so the tap matches the
        // text the dialog actually shows.
        Launcher.tapText(confirm!!.dialog!!.window!!.decorView, hall.getString(com.lanlatix.weparty.R.string.commonui_confirm))
        waitOn(hall) { confirm!!.dialog?.isShowing != true }
        hall.finish()

        Launcher.signIn("recharge-second")
        val (other, otherTab) = openTab()
        // The second user ranks 2 with 200, below the 500.
        waitOn(other) { otherTab()?.myRankText?.text?.toString() == "2" }
        // The podium's first amount now reads $500 for someone else, where the first user saw ***
        // before confirming.
        waitOn(other) { otherTab()!!.tvTop1Amount.text.toString() == "\$500" }
    }
}
