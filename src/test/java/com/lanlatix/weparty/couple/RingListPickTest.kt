package com.lanlatix.weparty.couple

import android.app.Activity
import android.os.Looper
import com.lanlatix.weparty.couple.fragment.RingPreviewDialog
import com.lanlatix.weparty.couple.ringlist.RingListActivity
import com.lanlatix.weparty.couple.ringlist.RingListContract
import com.lanlatix.weparty.couple.ringlist.RingListRequest
import com.lanlatix.weparty.room.findDeep
import couple.databinding.RingCardBinding
import couple.databinding.RingListBinding
import couple.databinding.RingListItemBinding
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.StoreHandlers
import java.time.Duration

/**
 * The ring list (RingListContract, as the invitation cards open it) shows the rings on sale; a
 * ring's preview card, its dots showing which ring it shows, picks it, and confirming hands the picked ring back to the caller.
 */
@RunWith(RobolectricTestRunner::class)
class RingListPickTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun previewedRingIsPickedAndHandedBack() {
        Launcher.signIn("ring-picker")
        for (id in listOf(801L, 802L)) {
            StoreHandlers.putStoreGood(Launcher.server, 1, mapOf("id" to id, "goodsType" to 4, "goldCoins" to 520, "name" to "Ring $id", "validPeriod" to 604_800L))
        }
        val main = Launcher.start()
        val intent = RingListContract().createIntent(main, RingListRequest(null))
        val list = Launcher.start(intent) as RingListActivity
        val page = RingListBinding.bind(list.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        Launcher.waitFor { page.contentRv.adapter?.itemCount == 2 }
        list.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        Launcher.waitFor { page.contentRv.childCount == 2 }

        // The list's taps are throttled (a tap within a second of the last one, or of the clock's start, is dropped).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        RingListItemBinding.bind(page.contentRv.getChildAt(1)).ivRingPreview.performClick()
        var card: RingPreviewDialog? = null
        Launcher.waitFor { card = list.supportFragmentManager.findDeep(RingPreviewDialog::class.java); card?.view?.isShown == true }
        assertEquals(1, card!!.curIndex)
        val cardClose = card!!.requireView().findViewById<android.widget.ImageView>(com.lanlatix.weparty.R.id.iv_close)
        assertTrue(cardClose.drawable != null && cardClose.isShown && cardClose.width > 0)
        // the card pages through the two rings, each with its dot, the shown one's selected
        val dots = RingCardBinding.bind(card!!.requireView()).tabLayout
        fun dot(at: Int) = (dots.getTabAt(at)!!.customView as android.view.ViewGroup).getChildAt(0) as android.widget.ImageView
        Launcher.waitFor { dots.tabCount == 2 && (0 until 2).all { dot(it).width > 0 && dot(it).drawable != null } }
        assertTrue(dot(1).isSelected && !dot(0).isSelected)
        RingCardBinding.bind(card!!.requireView()).confirmText.performClick()
        Launcher.waitFor { list.selectedRing?.id == 802 }
        // the picked row shows its in-use mark
        Launcher.waitFor { RingListItemBinding.bind(page.contentRv.getChildAt(1)).goodsUsingIv.let { it.isShown && it.width > 0 && it.drawable != null } }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        page.tvBtnConfirm.performClick()
        Launcher.waitFor { list.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        assertEquals(802, RingListContract().parseResult(Activity.RESULT_OK, shadowOf(list).resultIntent)?.ringInfo?.id)
    }
}
