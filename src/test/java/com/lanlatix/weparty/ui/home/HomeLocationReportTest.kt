package com.lanlatix.weparty.ui.home

import android.telephony.TelephonyManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.weparty.module.profile.ProfileModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home reports the device's location (country/report_location) when it opens; a user with no
 * country gets the reported one, which the home reads back into the user's profile.
 */
@RunWith(RobolectricTestRunner::class)
class HomeLocationReportTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun find(fm: FragmentManager): HomeFragment? {
        for (f: Fragment in fm.fragments) {
            if (f is HomeFragment) return f
            if (f.isAdded) find(f.childFragmentManager)?.let { return it }
        }
        return null
    }

    @Test
    fun homeReportsTheLocationAndTakesItsCountry() {
        val uid = Launcher.signIn("location-user")
        assertEquals("", Launcher.server.state.users[uid]!!.profile["country"])
        // The device's SIM is from Egypt.
        shadowOf(Launcher.app().getSystemService(TelephonyManager::class.java)).setSimCountryIso("eg")
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { find(main.supportFragmentManager)?.view != null }
        val country = "EG"
        Launcher.waitFor { ProfileModule.getCurrentUserInfo()?.country == country }
        assertEquals(country, Launcher.server.state.users[uid]!!.profile["country"])
        // the country's flag comes back with it (country/get's countryFlag), as the profile has it
        assertEquals(Launcher.server.state.users[uid]!!.profile["flag"], ProfileModule.getCurrentUserInfo()?.flag)
    }
}
