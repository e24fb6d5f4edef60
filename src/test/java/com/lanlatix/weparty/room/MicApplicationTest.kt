package com.lanlatix.weparty.room

import android.os.Looper
import android.view.View
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * In a room where seats are taken by application, a visitor applies from the bottom bar's mic
 * panel: the server queues the visitor and the panel offers to cancel.
 */
@RunWith(RobolectricTestRunner::class)
class MicApplicationTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun visitorAppliesForASeat() {
        val roomId = createApplicationRoom("apply-room-owner")
        val visitor = Launcher.signIn("apply-room-visitor")
        val room = enterRoom(roomId)

        val page = room.openMicPanel()
        val apply = page.requireView().findViewById<View>(R.id.apply_btn)
        Launcher.waitFor { apply.isShown }
        // The server refuses an application from a user it does not yet count in the room.
        Launcher.waitFor { Launcher.server.state.rooms[roomId]!!.members.containsKey(visitor) }
        // Tapped again (past the button's 1.5 s throttle) while it still offers to apply: on a loaded
        // machine the first tap can come before the room page is ready to send it.
        Launcher.waitFor {
            if (apply.isShown) {
                apply.performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            }
            micQueue(roomId).contains(visitor)
        }
        Launcher.waitFor { page.requireView().findViewById<View>(R.id.cancel_btn).isShown }
        assertEquals("Cancel request", page.requireView().findViewById<android.widget.TextView>(R.id.cancel_btn).text.toString())
        assertEquals(listOf(visitor), micQueue(roomId))
        // the title tells the applicant their place in line ('Application current rank 1')
        Launcher.waitFor { page.requireView().findViewById<android.widget.TextView>(R.id.title_tv).text.toString() == "You are number 1 in line" }
    }
}
