package com.lanlatix.weparty.rank.solmedor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.solmedor.fragment.HonorPalaceFragment
import com.lanlatix.weparty.rank.solmedor.fragment.HonorTopShareDialogFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.WalletHandlers
import java.time.Duration

/**
 * /solmeDor/honorTopShareDialog: the user first on the wealth board (a recharge only a test records)
 * shares their podium place from the honour palace's share button; the card shows them, and its
 * share button opens the share sheet.
 */
@RunWith(RobolectricTestRunner::class)
class HonorTopShareTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString())
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun firstPlaceSharesTheirPodiumPlace() {
        WalletHandlers.putRecharge(Launcher.server, Launcher.signIn("honor-sharer"), 500L)
        Router.instance.createRequest(Launcher.app(), "/solmeDor").putInt("extra_page_type", 0).start()
        val hall = Launcher.follow() as SolmeDorActivity
        var palace: HonorPalaceFragment? = null
        var share: View? = null
        // The pager lays its page out on the next frames: the clock moves on between looks.
        Launcher.waitFor {
            shadowOf(hall.mainLooper).idleFor(Duration.ofMillis(50))
            palace = hall.supportFragmentManager.fragments.firstOrNull { it is HonorPalaceFragment && it.view != null } as HonorPalaceFragment?
            share = palace?.requireView()?.findViewById(R.id.iv_share)
            share?.let { it.isShown && it.width > 0 } == true
        }
        share!!.performClick()
        var card: HonorTopShareDialogFragment? = null
        Launcher.waitFor {
            card = palace!!.childFragmentManager.fragments.firstOrNull { it is HonorTopShareDialogFragment } as HonorTopShareDialogFragment?
            card?.dialog?.isShowing == true
        }
        val shown = card!!.dialog!!.window!!.decorView
        Launcher.waitFor { texts(shown).contains("honor-sharer") }
        assertTrue(texts(shown).contains("Share your honor"))

        card!!.requireView().findViewById<View>(R.id.fl_share_channel).performClick()
        Launcher.waitFor { card!!.childFragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true } }
    }
}
