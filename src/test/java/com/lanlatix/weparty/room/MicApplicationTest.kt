package com.lanlatix.weparty.room

import android.view.View
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * R8: in a room where seats are taken by application, a visitor applies from the bottom bar's mic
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
        apply.performClick()
        Launcher.waitFor { micQueue(roomId).contains(visitor) }
        Launcher.waitFor { page.requireView().findViewById<View>(R.id.cancel_btn).isShown }
        assertEquals(listOf(visitor), micQueue(roomId))
    }
}
