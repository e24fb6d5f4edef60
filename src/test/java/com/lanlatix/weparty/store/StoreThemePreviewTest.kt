package com.lanlatix.weparty.store

import android.view.View
import app.store.binding.ThemeUseBinding
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.StoreEntry.findDeep
import com.lanlatix.weparty.store.theme.ThemeReviewDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A room theme on the store's theme tab is previewed from its cell's expand mark (a theme cell has
 * no try-on button); the full-screen preview shows the theme's picture and its close mark closes it.
 */
@RunWith(RobolectricTestRunner::class)
class StoreThemePreviewTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun expandingAThemeShowsItsPreview() {
        val uid = Launcher.signIn()
        val picture = Launcher.server.httpUrl() + "goods/blue_theme.png"
        // The store's third tab lists the room themes.
        val (_, themes, cell) = StoreEntry.openWithGood(uid, mapOf("id" to 701L, "goodsType" to StoreGoodType.THEME.type,
            "goldCoins" to 800, "name" to "Blue theme", "validPeriod" to 604_800L, "url" to picture, "previewUrl" to picture), tab = 2)
        // The expand mark is the cell's only way to the preview: it must show.
        assertEquals(View.VISIBLE, cell.btnExpand.visibility)
        assertNotNull(cell.btnExpand.drawable)
        cell.btnExpand.performClick()
        var preview: ThemeReviewDialog? = null
        Launcher.waitFor { preview = themes.childFragmentManager.findDeep { it is ThemeReviewDialog } as ThemeReviewDialog?; preview?.view != null }
        val binding = ThemeUseBinding.bind(preview!!.requireView())
        assertEquals(picture, preview!!.goodsInfo?.resUrl)
        assertTrue(binding.themeImage.isShown)
        // Back and outside taps are blocked: the close mark is the way out, so it must show.
        assertNotNull(binding.closeIcon.drawable)
        binding.closeIcon.performClick()
        Launcher.waitFor { themes.childFragmentManager.findDeep { it is ThemeReviewDialog } == null }
    }
}
