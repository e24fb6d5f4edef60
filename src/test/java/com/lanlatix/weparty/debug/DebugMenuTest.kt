package com.lanlatix.weparty.debug

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.login.LoginActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * In the internal build the login screen's debug entry opens the debug menu (/debug), whose
 * environment switch stores the test hosts in the debug host settings and restarts the app.
 */
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun loginScreenDebugEntrySwitchesToTheTestEnvironment() {
        Launcher.start()
        val login = Launcher.follow() as LoginActivity
        val entry = login.findViewById<View>(R.id.tv_debug)
        assertEquals(View.VISIBLE, entry.visibility)
        entry.performClick()
        val debug = Launcher.follow() as DebugActivity
        // The stand-in's host is neither a production nor the test host.
        assertEquals("未知", debug.findViewById<TextView>(R.id.switch_environment_tv).text.toString())

        debug.findViewById<View>(R.id.switch_environment).performClick()
        Launcher.idle()
        val dialog = debug.supportFragmentManager.fragments.filterIsInstance<SwitchEnvironmentDialog>().single()
        // Each row (its text in a frame) takes the tap; the second row is the test environment.
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.environment_list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.content_tv).text.toString() == "测试" }
        row.performClick()
        Launcher.idle()

        assertEquals("http://203.0.113.10/api/", DebugPrefs.httpUrl)
        assertEquals("ws://203.0.113.10/api/websocket", DebugPrefs.socketUrl)
        assertEquals("测试", debug.findViewById<TextView>(R.id.switch_environment_tv).text.toString())
        // The app restarts from its launcher activity and the debug page closes.
        assertEquals(MainActivity::class.java.name, Launcher.nextStarted()?.component?.className)
        assertTrue(debug.isFinishing)
    }
}
