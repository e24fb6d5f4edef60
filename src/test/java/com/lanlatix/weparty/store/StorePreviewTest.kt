package com.lanlatix.weparty.store

import app.store.binding.GoodBuyBinding
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.StoreEntry.findDeep
import com.lanlatix.weparty.store.frame.FrameReviewDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** W9: trying on an avatar frame from the store's frame tab opens its preview with the price; its close mark closes it. */
@RunWith(RobolectricTestRunner::class)
class StorePreviewTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun tryingOnAFrameShowsItsPreview() {
        val uid = Launcher.signIn()
        // The store's second tab lists the frames.
        val (store, frames, cell) = StoreEntry.openWithGood(uid, mapOf("id" to 601L, "goodsType" to StoreGoodType.FRAME.type,
            "goldCoins" to 450, "name" to "Gold frame", "validPeriod" to 604_800L), tab = 1)
        assertEquals(store.getString(R.string.store_test_wear), cell.btnPreview.text.toString())
        cell.btnPreview.performClick()
        var preview: FrameReviewDialog? = null
        Launcher.waitFor { preview = frames.childFragmentManager.findDeep { it is FrameReviewDialog } as FrameReviewDialog?; preview?.view != null }
        val binding = GoodBuyBinding.bind(preview!!.requireView())
        assertEquals("450", binding.tvPrice.text.toString())
        // Back and outside taps are blocked: the close mark is the way out, so it must show.
        assertNotNull(binding.ivClose.drawable)
        binding.ivClose.performClick()
        Launcher.waitFor { frames.childFragmentManager.findDeep { it is FrameReviewDialog } == null }
    }
}
