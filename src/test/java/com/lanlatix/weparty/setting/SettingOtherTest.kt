/*
 * Deletes an account through the settings UI. A user with region Gulf opens the settings hub and
 * taps its Other row, and the test checks the title and region row of the page that opens. Delete
 * account is then tapped, the main looper clock is moved 30 s on while the confirm dialog shows,
 * and OK is tapped. The test ends when the client's uid drops to 0 and the server no longer holds
 * the user. tapRow serves both taps by finding a label and climbing to its clickable ancestor.
 */
package com.lanlatix.weparty.setting

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.setting.other.SettingOtherActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The settings hub's Other row opens the other settings page, whose Delete account ends the account after its 30 s wait (user/delUser). */
@RunWith(RobolectricTestRunner::class)
class SettingOtherTest {
    @After
    fun tearDown() = Launcher.stop()

    /** Taps the list row that shows [text] (QMUI rows take the tap, not their title). */
    private fun tapRow(root: View, text: String) {
        // Depth-first search that returns the first TextView whose text equals the label exactly.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row = find(root) ?: error("no \"$text\" shown")
        // Climbs to the nearest ancestor that has a click listener. Past the decor view the parent
        // is not a View, so the cast throws if nothing on the path is clickable.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // Runs the work the click posted before the caller looks for the page it opens.
        Launcher.idle()
    }

    @Test
    fun otherPageDeletesTheAccount() {
        val uid = Launcher.signIn("setting-other-user")
        Launcher.server.state.user(uid).profile["region"] = "Gulf"
        // This second sign-in comes after the profile edit, so the session starts with Gulf
        // already stored on the server.
        Launcher.signIn("setting-other-user")
        val hub = Launcher.start(Intent().setClassName(Launcher.PACKAGE, SettingActivity::class.java.name))
        tapRow(hub.window.decorView, hub.getString(com.lanlatix.weparty.R.string.common_other))
        val other = Launcher.follow() as FragmentActivity
        assertEquals(SettingOtherActivity::class.java, other.javaClass)
        val delete = other.getString(R.string.setting_delete_account)
        // The page's rows appear asynchronously, so the test waits for the delete row's text
        // before tapping it.
        Launcher.waitFor { delete in Launcher.screenText(other) }
        // its title names the row that opened it
        assertEquals(hub.getString(com.lanlatix.weparty.R.string.common_other), other.findViewById<com.lanlatix.weparty.commonui.widget.CommonTopBar>(R.id.top_bar).binding.title.text.toString())
        // The current region row shows its icon and the user's region.
        assertTrue(other.findViewById<ImageView>(R.id.iv_region).drawable != null && "Gulf" in other.findViewById<TextView>(R.id.tv_cur_region).text)
        tapRow(other.window.decorView, delete)

        var ask: CommonDialog? = null
        // ask is assigned inside the lambda on each poll. The wait ends only when the found dialog
        // is actually showing.
        Launcher.waitFor { ask = other.supportFragmentManager.findDeep(CommonDialog::class.java); ask?.dialog?.isShowing == true }
        // Moves the clock past the 30 s the delete dialog waits before the confirm counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        Launcher.tapText(ask!!.dialog!!.window!!.decorView, other.getString(android.R.string.ok))

        // A uid of 0 means the client has signed out.
        Launcher.waitFor { AccountModule.getUid() == 0L }
        assertFalse(Launcher.server.state.users.containsKey(uid))
    }
}
