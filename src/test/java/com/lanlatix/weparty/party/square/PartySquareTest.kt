package com.lanlatix.weparty.party.square

import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.weparty.party.data.PartyActivityConfigInfo
import com.lanlatix.weparty.party.manager.partyActivityManager
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The party square lists the running parties, then the upcoming ones, as the server gives them. */
// a screen tall enough for both party cards (a card is about 160 dp high)
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class PartySquareTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun party(topic: String, startSeconds: Long) =
        PartyActivityConfigInfo(0, startSeconds, 2, "", "", topic, "", false)

    @Test
    fun squareListsRunningAndUpcomingParties() {
        Launcher.signIn("party-host")
        val now = System.currentTimeMillis() / 1000
        Launcher.await { partyActivityManager.saveActivityConfig(party("Running karaoke", now - 60)) }
        Launcher.await { partyActivityManager.saveActivityConfig(party("Tomorrow quiz", now + 86_400)) }

        val square = Launcher.start(Intent(Launcher.app(), PartySquareActivity::class.java))
        // The pager and the list lay out on the next frames: the clock moves on between looks.
        Launcher.waitFor {
            shadowOf(square.mainLooper).idleFor(Duration.ofMillis(50))
            Launcher.screenText(square).contains("Tomorrow quiz")
        }
        // no square banner is on: its band hides (an empty list hides it; none was answered)
        assertTrue(square.findViewById<android.view.View>(com.lanlatix.weparty.R.id.banner).visibility == android.view.View.GONE)
        val text = Launcher.screenText(square)
        assertTrue(text, text.indexOf("Running karaoke") in 0 until text.indexOf("Tomorrow quiz"))
        // the running and upcoming sections are titled, and the upcoming party counts the hours to its start
        assertTrue(text, text.lines().containsAll(listOf("Ongoing", "Upcoming", "Party rewards")))
        assertTrue(text, text.lines().any { it.matches(Regex("Starts in \\d+ hours")) })

        // the running square is brought back asking for the subscriptions tab: that tab shows
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(square, Intent().putExtra("extra_tab_id", 1))
        Launcher.idle()
        assertEquals(1, square.findViewById<ViewPager2>(com.lanlatix.weparty.party.R.id.view_page).currentItem)
    }
}
