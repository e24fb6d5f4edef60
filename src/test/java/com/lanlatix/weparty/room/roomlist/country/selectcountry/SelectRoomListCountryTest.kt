/*
 * Robolectric test that opens the country picker with three country codes, EG among them as the
 * current one. It waits for the grid to lay out its cells, then checks the grid's size and
 * position below the top bar, the shown names and which cell is selected. It then clicks the first
 * cell and reads the screen's result back through SelectRoomListCountryContract.
 */
package com.lanlatix.weparty.room.roomlist.country.selectcountry

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.ProfileModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The country grid lists the room list's countries, marks the current one, and returns the tapped one. */
@RunWith(RobolectricTestRunner::class)
class SelectRoomListCountryTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun tappedCountryIsReturnedToTheRoomList() {
        Launcher.signIn()
        val intent = Intent(Launcher.app(), SelectRoomListCountryActivity::class.java)
            .putStringArrayListExtra("extra_country_list", arrayListOf("SA", "EG", "AE"))
            .putExtra("extra_selected_country", "EG")
        val screen = Launcher.start(intent) as SelectRoomListCountryActivity
        val grid = screen.binding.countryList
        // The adapter must hold all three items before cells can exist, and childCount counts only
        // attached views, so it reaches 3 only once layout has run.
        Launcher.waitFor { grid.adapter?.itemCount == 3 }
        // the grid spans the page below its top bar
        Launcher.waitFor { grid.childCount == 3 }
        assertEquals(screen.window.decorView.width, grid.width)
        assertTrue(grid.top >= screen.findViewById<View>(R.id.top_bar).bottom)
        val cells = (0 until grid.childCount).map { grid.getChildAt(it) }
        val names = cells.map { it.findViewById<TextView>(R.id.tv_country) }
        // Names are compared through ProfileModule.getCountryName rather than fixed text, and the
        // order SA, EG, AE must match the order of the extra.
        assertEquals(listOf("SA", "EG", "AE").map { ProfileModule.getCountryName(it) }, names.map { it.text.toString() })
        // Index 1 is EG, the code passed as the selected country.
        assertTrue(names[1].isSelected)

        cells[0].performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Decoding with SelectRoomListCountryContract means the key the screen writes and the key
        // the contract reads must agree.
        val result = SelectRoomListCountryContract().parseResult(Activity.RESULT_OK, shadowOf(screen).resultIntent)
        assertEquals("SA", result.selectedCountry)
    }
}
