/*
 * Checks that the settings hub's Upload log row, tapped by a signed-in user, ends in the success
 * toast. It also checks that storage on Launcher.server then holds an object whose key contains
 * android_ and whose owner is that user. The row is found by its label text, and the test climbs
 * to the label's clickable ancestor, because the label itself takes no click.
 */
package com.lanlatix.weparty.setting

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.standin.OssHandlers

/** The settings hub's Upload log row zips the user's log files and uploads them to the storage. */
@RunWith(RobolectricTestRunner::class)
class UploadLogTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun uploadLogRowUploadsTheLogs() {
        val uid = Launcher.signIn("upload-log-user")
        val hub = Launcher.start(Intent().setClassName(Launcher.PACKAGE, SettingActivity::class.java.name))
        val upload = hub.getString(R.string.setting_upload_log)
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == upload -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row = find(hub.window.decorView) ?: error("no upload-log row")
        // If no ancestor has a click listener, the climb passes the decor view and the cast
        // throws.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()

        val success = hub.getString(R.string.setting_upload_success)
        val failed = hub.getString(R.string.setting_upload_failed)
        // Either toast ends the wait, so a failed upload shows up as a mismatch in the next
        // assertion instead of a timeout.
        Launcher.waitFor { ShadowToast.getTextOfLatestToast() in listOf(success, failed) }
        assertEquals(success, ShadowToast.getTextOfLatestToast())
        val objects = OssHandlers.store(Launcher.server.state).objects
        // The key list is the failure message, so a miss shows what was stored.
        assertTrue(objects.keys.toString(), objects.any { (key, obj) -> key.contains("android_") && obj.uid() == uid })
    }
}
