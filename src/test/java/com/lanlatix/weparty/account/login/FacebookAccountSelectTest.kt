/*
 * Sets a Facebook account on the debug page, creates two Google logins that carry it, signs out,
 * and calls the login view model's Facebook auth directly. The chooser must list both accounts in
 * creation order and mark the last login. Its button must stay disabled until a row is picked.
 * Pressing it then signs in the picked account and opens the home.
 */
package com.lanlatix.weparty.account.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.ViewModelFactory
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.login.activity.SelectLoginAccountActivity
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.lanlatix.weparty.debug.DebugActivity
import com.lanlatix.weparty.module.account.AccountModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A Facebook login that holds two accounts opens the account chooser (/select_user); the picked
 * account signs in and the home opens. The two accounts are Google logins made while the debug
 * page's Facebook account was set (every third-party login carries it as LoginReq.fbAccount).
 */
@RunWith(RobolectricTestRunner::class)
class FacebookAccountSelectTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun facebookLoginWithTwoAccountsSignsInThePickedOne() {
        Launcher.start()
        val login = Launcher.follow() as LoginActivity
        // The debug page opens from the login page, and its save stores the Facebook account that
        // later third-party logins carry. Finishing it returns the flow to the login page.
        login.findViewById<View>(R.id.tv_debug).performClick()
        val debug = Launcher.follow() as DebugActivity
        debug.findViewById<EditText>(R.id.fb_account).setText("fb-tester")
        debug.findViewById<View>(R.id.save_btn).performClick()
        debug.finish()

        // Two separate logins under the same Facebook account. The second one, made last, is the
        // one the chooser must mark.
        val first = Launcher.signIn("first-account")
        val second = Launcher.signIn("second-account")
        // idle lets the logout finish before the signed-out state is asserted.
        AccountModule.instance.logout()
        Launcher.idle()
        assertFalse(AccountModule.isLoggedIn())

        // The Facebook sign-in's success ends here (LoginViewModel's auth callback).
        ViewModelProvider(login, ViewModelFactory())[LoginViewModel::class.java].authLogin(ThirdType.FB, "fb-tester")
        Launcher.waitFor { Launcher.peekStarted()?.component?.className == SelectLoginAccountActivity::class.java.name }
        val chooser = Launcher.follow() as SelectLoginAccountActivity
        val list = chooser.findViewById<RecyclerView>(R.id.rv_account)
        // The rows fill only after the server answers, so the test waits until both are laid out
        // before reading them.
        Launcher.waitFor { list.childCount == 2 }
        val rows = (0 until 2).map { list.getChildAt(it) }
        assertEquals("Choose an account", chooser.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(chooser.findViewById<TextView>(R.id.tv_message).text.contains("is linked to more than one account"))
        assertEquals(listOf("first-account", "second-account"), rows.map { it.findViewById<TextView>(R.id.tv_name).text.toString() })
        // The account that logged in last is marked.
        assertTrue(rows[1].findViewById<View>(R.id.tv_last).isShown)
        assertFalse(rows[0].findViewById<View>(R.id.tv_last).isShown)
        val button = chooser.findViewById<View>(R.id.btn_login)
        assertFalse(button.isEnabled)

        // Picking the second row enables the login button and leaves only that row's background
        // enabled, as the three checks after idle show.
        rows[1].performClick()
        Launcher.idle()
        assertTrue(button.isEnabled)
        assertTrue(list.getChildAt(1).findViewById<View>(R.id.cl_bg).isEnabled)
        assertFalse(list.getChildAt(0).findViewById<View>(R.id.cl_bg).isEnabled)
        button.performClick()
        // The login finishes without blocking the caller. A uid above 0 shows the sign-in is done,
        // and it must be the second account's uid.
        Launcher.waitFor { AccountModule.getUid() > 0 }
        assertEquals(second, AccountModule.getUid())
        assertTrue(first != second)
        Launcher.waitFor { Launcher.peekStarted() != null }
        assertTrue(Launcher.follow() is MainActivity)
        assertTrue(chooser.isFinishing)
    }
}
