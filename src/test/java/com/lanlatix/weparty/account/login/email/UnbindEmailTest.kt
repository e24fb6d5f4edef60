/*
 * Seeds a signed-in user's bound mail on the test server and in SettingPref, then opens the bind
 * screen in its bound state and confirms the unbind dialog. It checks that the server maps, the
 * stored state and the screen all show no mail.
 */
package com.lanlatix.weparty.account.login.email

import android.content.Intent
import android.view.View
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.setting.SettingPref
import com.lanlatix.weparty.setting.data.EmailState
import com.lanlatix.frame.data.json.getGson
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The e-mail screen unbinds the signed-in user's bound mail on the server and shows it unbound. */
@RunWith(RobolectricTestRunner::class)
class UnbindEmailTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun boundMailIsUnboundAfterTheConfirmDialog() {
        // signIn without a name still returns the uid the mail is seeded under.
        val uid = Launcher.signIn()
        val mail = "someone@example.com"
        val state = Launcher.server.state
        // Both the uid's mail and the mail's account entry are set, and both must be gone after
        // the unbind.
        state.boundMails[uid] = mail
        state.accounts["mail:$mail"] = uid
        // What the settings screen stores from account/getUserMailStatus.
        SettingPref.emailStr = getGson().toJson(EmailState(true, mail))

        val screen = Launcher.start(Intent(Launcher.app(), EmailBindActivity::class.java)) as EmailBindActivity
        assertEquals(View.VISIBLE, screen.binding.btnUnbind.visibility)
        // The mail row shows its icon and the bound address.
        assertTrue(screen.binding.ivEmail.drawable != null && screen.binding.tvEmail.text.toString().replace("\u200E", "") == mail)
        assertTrue(Launcher.screenText(screen).lines().containsAll(listOf("Account security", "Your email is bound. You can use it to log in and to reset your password.", "Unbind")))
        screen.binding.btnUnbind.performClick()
        Launcher.idle()
        val confirm = screen.supportFragmentManager.findFragmentByTag("EMAIL_UNBIND") as CommonDialog
        // The dialog's OK button is found by its text and tapped.
        Launcher.tapText(confirm.requireDialog().window!!.decorView, screen.getString(android.R.string.ok))

        // The wait holds until the server entry is gone and the screen's emailBound flag is off.
        Launcher.waitFor { !state.boundMails.containsKey(uid) && !screen.emailBound }
        assertFalse(state.accounts.containsKey("mail:$mail"))
        // The stored state is cleared to an empty string, not to an unbound object.
        assertEquals("", SettingPref.emailStr)
        assertEquals(View.VISIBLE, screen.binding.tvBindState.visibility)
        assertEquals("Not bound", screen.binding.tvBindState.text.toString())
    }
}
