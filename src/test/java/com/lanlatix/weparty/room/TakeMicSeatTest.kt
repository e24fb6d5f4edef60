package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.sdk.data.MicIndex
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A visitor in a room taps an empty seat of the seat grid, filled from the server's seats,
 * and takes it: the server's seats hold the visitor and the tapped seat's view shows them.
 */
@RunWith(RobolectricTestRunner::class)
class TakeMicSeatTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun visitorTakesAnEmptySeat() {
        Launcher.signIn("seat-room-owner")
        val roomId = createRoom("Seats")
        val visitor = Launcher.signIn("seat-room-visitor")
        val room = enterRoom(roomId)

        var empty: BaseDefaultSeatView? = null
        Launcher.waitFor {
            // An empty seat: no one on it, not the owner's.
            empty = seats(room.window.decorView).firstOrNull { seat ->
                val info = seat.jaldeVikInfo
                seat.isShown && seat.index != MicIndex.OWNER && info != null && info.isSeatEmpty && !info.isLock
            }
            empty != null
        }
        empty!!.performClick()

        val server = Launcher.server.state.rooms[roomId]!!
        Launcher.waitFor { server.seats.any { (it["micUid"] as Number).toLong() == visitor } }
        assertTrue(server.seats.any { (it["micUid"] as Number).toLong() == visitor })
        Launcher.waitFor { empty!!.jaldeVikInfo?.micUid == visitor }
        assertEquals(visitor, empty!!.jaldeVikInfo?.micUid)
    }
}
