/*
 * Adds two countries to the server through ConfigHandlers, marking only Turkey with hotType 1, and
 * opens CountrySelectActivity. Egypt appearing means the list has loaded. Turkey must then fill
 * exactly two whole lines.
 */
package com.lanlatix.weparty.profile.country

import android.content.Intent
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.ConfigHandlers

/** P: the country chooser (/countrySelect) lists the server's countries, a hot one again above the full list. */
@RunWith(RobolectricTestRunner::class)
class CountrySelectListTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun chooserListsTheServersCountries() {
        Launcher.signIn("country-user")
        ConfigHandlers.putCountry(Launcher.server, mapOf("code" to "TR", "name" to "Turkey", "version" to 1, "status" to 0, "hotType" to 1))
        ConfigHandlers.putCountry(Launcher.server, mapOf("code" to "EG", "name" to "Egypt", "version" to 1, "status" to 0, "hotType" to 0))
        val screen = Launcher.start(Intent(Launcher.app(), CountrySelectActivity::class.java))
        Launcher.waitFor { Launcher.screenText(screen).contains("Egypt") }
        // Only lines exactly equal to Turkey are counted, so longer text containing the word is
        // not.
        assertEquals(2, Launcher.screenText(screen).lines().count { it == "Turkey" })
    }
}
