package com.lanlatix.weparty.rank.solmedor

import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.rank.R
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** /solmeDor opens the honour hall on its palace, whose three podium places show as vacant while nobody is on the wealth board. */
@RunWith(RobolectricTestRunner::class)
class HonorHallTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun palaceShowsVacantPlacesOnAnEmptyWealthBoard() {
        Launcher.signIn("honor-visitor")
        Router.instance.createRequest(Launcher.app(), "/solmeDor").putInt("extra_page_type", 0).start()
        val hall = Launcher.follow()!!
        assertTrue("$hall", hall is SolmeDorActivity)
        val vacant = ResourceUtil.getString(R.string.wealth_honor_vacant)
        // The pager lays its page out on the next frames: the clock moves on between looks.
        Launcher.waitFor {
            shadowOf(hall.mainLooper).idleFor(Duration.ofMillis(50))
            Launcher.screenText(hall).lines().count { it == vacant } == 3
        }
        // an empty place reads a plain word
        assertTrue(Launcher.screenText(hall).lines().contains("Vacant"))
    }
}
