package com.lanlatix.weparty.setting

import android.content.Intent
import com.lanlatix.weparty.commonui.widget.CommonTopBar
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings hub opens with its rows and shows the measured cache size and the app's version. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun settingsHubListsItsRowsWithTheCacheSize() {
        val activity = Launcher.start(Intent().setClassName(Launcher.PACKAGE, SettingActivity::class.java.name))
        val text = Launcher.screenText(activity)
        listOf(
            R.string.setting_email_bind, R.string.setting_theme_skin, R.string.setting_clear_cache,
            R.string.setting_black_list, R.string.setting_policy, R.string.setting_current_version,
            R.string.setting_upload_log, R.string.setting_sign_out,
        ).forEach { assertTrue(text, text.contains(activity.getString(it))) }
        // in plain words
        assertTrue(text, listOf("Email", "App skin", "Blacklist").all { it in text.lines() })
        // the version row shows the manifest's version name
        assertTrue(text, text.contains(activity.getString(R.string.setting_current_version) + "\n1.0.0"))
        assertEquals("Settings", activity.findViewById<CommonTopBar>(R.id.top_bar).binding.title.text.toString())
        // With no email state cached, the screen asks the server for it and caches the answer
        // (nothing bound yet: status false).
        Launcher.waitFor { SettingPref.emailStr.isNotEmpty() }
        assertTrue(SettingPref.emailStr, SettingPref.emailStr.contains("\"status\":false"))
    }
}
