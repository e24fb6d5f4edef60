package com.lanlatix.weparty.account.login

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.common.data.Result2
import app.viewmodel.ViewModelFactory
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.constant.AccountBannedError
import com.lanlatix.weparty.account.constant.AccountNoRegisterError
import com.lanlatix.weparty.account.constant.AccountPasswordError
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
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
 * The login screen's refusals (LoginViewModel through AccountErrors.toAccountError): a wrong
 * password, a number nobody registered, and a banned account, whose error words the ban.
 */
@RunWith(RobolectricTestRunner::class)
class LoginErrorsTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun wrongPasswordUnknownNumberAndBannedAccountAreRefused() {
        val uid = Launcher.signIn("password-owner")
        val state = Launcher.server.state
        state.accounts["phone:501234567"] = uid
        state.passwords["phone:501234567"] = "secret12"
        AccountModule.logout(false)
        // A bare ViewModelStore keeps the view model outside any activity, so the test reads its
        // live data directly.
        val login = ViewModelProvider(ViewModelStore(), ViewModelFactory())[LoginViewModel::class.java]

        login.phonePasswordLogin("501234567", "secret13", "966")
        Launcher.waitFor { login.phoneLoginLiveData.value != null }
        assertTrue((login.phoneLoginLiveData.value as Result2.Failure).error is AccountPasswordError)
        // phoneLoginLiveData still holds the password failure, so the wait checks for the new
        // error type rather than for any value.
        login.phonePasswordLogin("509999999", "secret12", "966")
        Launcher.waitFor { (login.phoneLoginLiveData.value as? Result2.Failure)?.error is AccountNoRegisterError }
        assertFalse(AccountModule.isLoggedIn())

        // A banned account (the ban carries no reason or end): the error says "other" for ever.
        state.banned[uid] = "banned by an admin"
        login.authLogin(ThirdType.GOOGLE, "password-owner")
        Launcher.waitFor { login.authResultLiveData.value != null }
        val error = (login.authResultLiveData.value!!.second as Result2.Failure).error as AccountBannedError
        assertEquals(Launcher.app().getString(R.string.common_other), error.banReason)
        assertEquals(Launcher.app().getString(R.string.common_hours, "9999999"), error.banDuration)
        assertFalse(AccountModule.isLoggedIn())
    }
}
