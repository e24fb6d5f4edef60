/*
 * Fills three caches, opens the settings hub and waits for a non-zero whole-megabyte size. It then
 * taps the Clear cache row, confirms the CommonDialog and checks that each cache is emptied.
 * Afterwards the size must read 0MB and a success toast must show. The caches are the Fresco main
 * file cache (3 MB under one key), the picker's progress folder (1 MB) and one file in the app's
 * cache path (1 KB).
 */
package com.lanlatix.weparty.setting

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.drawee.backends.pipeline.Fresco
import com.lanlatix.frame.storage.file.getImageProgressPath
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.imageselect.util.getCacheSize as pickerCacheSize
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.storage.file.FilePath
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The settings hub's Clear cache row shows the cached images' size and, once confirmed, empties the cache. */
@RunWith(RobolectricTestRunner::class)
class ClearCacheTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun clearCacheRowEmptiesTheImageCache() {
        Launcher.signIn("clear-cache-user")
        val cache = Fresco.getImagePipelineFactory().mainFileCache
        // 3 shl 20 is 3 × 1,048,576 = 3,145,728 bytes, so this one entry is 3 MB.
        cache.insert(SimpleCacheKey("cached-image")) { it.write(ByteArray(3 shl 20)) }
        // a compressed picture the image picker left behind
        File(getImageProgressPath(), "picked.jpg").writeBytes(ByteArray(1 shl 20))
        // a page the web cache folder holds
        val webPage = File(FilePath.cachePath(), "page.html").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1 shl 10)) }
        val hub = Launcher.start(Intent().setClassName(Launcher.PACKAGE, SettingActivity::class.java.name)) as FragmentActivity
        // The row adds the image caches and the web cache folder, whole megabytes.
        val sized = Regex("^[1-9][0-9]*MB$", RegexOption.MULTILINE)
        // With MULTILINE, ^ and $ hold at each line, so a whole line such as 4MB must match; the
        // leading [1-9] refuses 0MB.
        Launcher.waitFor { sized.containsMatchIn(Launcher.screenText(hub)) }

        val clear = hub.getString(R.string.setting_clear_cache)
        // Depth-first search for the TextView showing the row's label; visibility is not checked.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == clear -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row = find(hub.window.decorView) ?: error("no clear-cache row")
        // Climbs to the first ancestor with a click listener; the cast throws if it reaches a
        // parent that is not a View.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        Launcher.idle()
        var ask: CommonDialog? = null
        // The wait ends only when the dialog is showing, not merely when the fragment is found.
        Launcher.waitFor { ask = hub.supportFragmentManager.findDeep(CommonDialog::class.java); ask?.dialog?.isShowing == true }
        // it asks in plain words
        fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString())
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        assertTrue("Clear the cache?" in texts(ask!!.dialog!!.window!!.decorView))
        Launcher.tapText(ask!!.dialog!!.window!!.decorView, hub.getString(android.R.string.ok))

        // Each cache is checked in its own wait, so any one left uncleared fails at its own wait.
        Launcher.waitFor { !cache.hasKey(SimpleCacheKey("cached-image")) }
        Launcher.waitFor { pickerCacheSize() == 0L }
        Launcher.waitFor { !webPage.exists() }
        val text = Launcher.screenText(hub)
        // No line may still match the non-zero size, and one line must read exactly 0MB.
        assertTrue(text, !sized.containsMatchIn(text) && Regex("^0MB$", RegexOption.MULTILINE).containsMatchIn(text))
        assertEquals(hub.getString(R.string.setting_clear_cache_success), ShadowToast.getTextOfLatestToast())
    }
}
