package com.lanlatix.weparty.account.login

import android.Manifest
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.common.data.Result2
import app.viewmodel.ViewModelFactory
import com.facebook.FacebookActivity
import com.facebook.internal.WebDialog
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.constant.AccountLoginAuthCancelError
import com.lanlatix.weparty.account.login.phone.PhoneInputActivity
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.lanlatix.weparty.module.account.AccountModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The login page's Facebook button: the Facebook SDK (started by its init provider) opens its login
 * screen, here its web login dialog (no Facebook app is installed); the user backs out of it, the
 * cancel comes back to the page's auth callback, and the page stays usable.
 */
@RunWith(RobolectricTestRunner::class)
class FacebookLoginCancelTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun backingOutOfFacebookLoginLeavesTheLoginPageUsable() {
        Launcher.start()
        // Android grants the manifest's INTERNET at install; Robolectric grants nothing by itself.
        shadowOf(Launcher.app()).grantPermissions(Manifest.permission.INTERNET)
        val login = Launcher.follow() as LoginActivity
        login.findViewById<View>(R.id.fb_login_btn).performClick()
        Launcher.idle()
        assertTrue(login.isLoadingDialogShowing())
        val request = shadowOf(login).peekNextStartedActivityForResult()
            ?: error("the Facebook button opened nothing")
        assertEquals(FacebookActivity::class.java.name, Launcher.nextStarted()?.component?.className)

        // The SDK's login screen, started for the page's result as Android would.
        val controller = Robolectric.buildActivity(FacebookActivity::class.java, request.intent).create()
        val facebook = controller.get()
        shadowOf(facebook).setCallingActivity(login.componentName)
        controller.start().resume().visible()
        Launcher.idle()
        val web = ShadowDialog.getLatestDialog() as? WebDialog ?: error("the Facebook login screen shows no login dialog")
        web.onBackPressed()
        Launcher.idle()
        assertTrue(facebook.isFinishing)
        shadowOf(login).receiveResult(request.intent, shadowOf(facebook).resultCode, shadowOf(facebook).resultIntent)

        Launcher.waitFor { !login.isLoadingDialogShowing() }
        val result = ViewModelProvider(login, ViewModelFactory())[LoginViewModel::class.java].authResultLiveData.value
        assertTrue((result?.second as Result2.Failure).error is AccountLoginAuthCancelError)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(AccountModule.isLoggedIn())

        login.findViewById<View>(R.id.iv_phone_login).performClick()
        assertEquals(PhoneInputActivity::class.java, Launcher.follow()!!::class.java)
    }
}
