/*
 * Drives the settings screen's sign-out through its visible text. A signed-in user gets an
 * official welcome message so that a chat session exists, and the settings activity is opened. The
 * row holding the sign-out label is clicked and the confirmation dialog's OK is tapped. The test
 * then expects uid 0, an empty session list and a queued LoginActivity start.
 */
package com.lanlatix.weparty.account

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.account.login.LoginActivity
import app.common.data.Result2
import app.message.body.MessageBody
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.message.manager.getMessageManager
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.message.data.MessageType
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.setting.SettingActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.MessageHandlers

/**
 * The settings hub's Sign out row, once confirmed, signs the user out, drops their chat sessions
 * (the next account on the device must not see them) and opens the login page.
 */
@RunWith(RobolectricTestRunner::class)
class SignOutTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun signOutRowEndsTheSessionAtTheLoginPage() {
        val me = Launcher.signIn("sign-out-user")
        // The official message gives the user at least one recent session. An empty list after
        // sign-out therefore shows the sessions were dropped, not that none ever existed.
        MessageHandlers.official(Launcher.server, me, MessageBody(type = MessageType.TEXT.type, content = "Welcome").toJson2() ?: "")
        val sessions = (Launcher.await { getMessageManager().getRecentSessions() } as Result2.Success).data
        assertTrue(sessions.isNotEmpty())
        val hub = Launcher.start(Intent().setClassName(Launcher.PACKAGE, SettingActivity::class.java.name)) as FragmentActivity
        val signOut = hub.getString(com.lanlatix.weparty.setting.R.string.setting_sign_out)
        // A depth-first search that returns the first TextView whose text equals the sign-out
        // label, or null when no view in the tree matches.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == signOut -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row = find(hub.window.decorView) ?: error("no sign-out row")
        // The label's own view may have no click listener, so the walk climbs parents until it
        // reaches the view that has one.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        Launcher.idle()

        var ask: CommonDialog? = null
        // findDeep searches nested fragment managers for the dialog. The wait ends only once its
        // dialog is showing, so the OK tap lands on a visible window.
        Launcher.waitFor { ask = hub.supportFragmentManager.findDeep(CommonDialog::class.java); ask?.dialog?.isShowing == true }
        Launcher.tapText(ask!!.dialog!!.window!!.decorView, hub.getString(android.R.string.ok))

        assertEquals(0L, AccountModule.getUid())
        assertEquals(emptyList<Any>(), getMessageManager().sessionListCopy)
        var next: Intent? = null
        Launcher.waitFor {
            // Drains started intents until one targets LoginActivity and skips any others. The
            // break ends the loop when the queue is empty, so waitFor can try again.
            while (next == null) {
                val started = Launcher.nextStarted() ?: break
                if (started.component?.className == LoginActivity::class.java.name) next = started
            }
            next != null
        }
    }
}
