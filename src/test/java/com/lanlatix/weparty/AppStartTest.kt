package com.lanlatix.weparty

import com.lanlatix.weparty.account.login.LoginActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts as Android starts it (App, then the launcher MainActivity with the splash) and routes on to the login screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun freshInstallShowsTheSplashThenTheLoginRoute() {
        val main = Launcher.start() as MainActivity
        assertTrue(main.application is App)
        assertNotNull(main.supportFragmentManager.findFragmentByTag("SplashFragment"))
        // With no splash banner the splash goes on to /main at once; the running MainActivity
        // takes that intent and, with nobody signed in, hands over to the login route and
        // finishes instead of showing the home tabs.
        val toMain = Launcher.nextStarted()
        assertEquals(MainActivity::class.java.name, toMain?.component?.className)
        assertSame(main, Launcher.start(toMain!!))
        assertTrue(main.isFinishing)
        assertNull(main.supportFragmentManager.findFragmentByTag("HomeFragment"))
        assertTrue(Launcher.follow() is LoginActivity)
    }
}
