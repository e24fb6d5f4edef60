/*
 * The home's room button is tapped twice by a signed-in user: before the user owns a room it
 * should start room creation, and after createRoom it should start the room screen for that room.
 * The started helper drains Launcher's queue of started intents until one names the wanted
 * activity class.
 */
package com.lanlatix.weparty.room.roomlist

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.R
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.create.RoomCreateActivity
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home's room button opens room creation for a user with no room, and the user's own room once there is one. */
@RunWith(RobolectricTestRunner::class)
class HomeCreateRoomTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Intents for other classes are taken off the queue and dropped; an empty queue ends the inner
     * loop, so waitFor polls again later.
     */
    private fun started(className: String): Intent {
        var found: Intent? = null
        Launcher.waitFor {
            while (found == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == className) found = next
            }
            found != null
        }
        return found!!
    }

    @Test
    fun roomButtonCreatesOrEntersTheUsersRoom() {
        Launcher.signIn("home-room-owner")
        Launcher.start()
        // A start that opens nothing fails the test here with a message.
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { main.supportFragmentManager.findDeep(RoomListFragment::class.java)?.view != null }
        val button = main.supportFragmentManager.findDeep(RoomListFragment::class.java)!!.requireView().findViewById<View>(R.id.iv_create_room)
        assertTrue(button.width > 0)
        button.performClick()
        started(RoomCreateActivity::class.java.name)

        // The same button is tapped again without reopening the home screen; the room screen's
        // EnterRoomInfo extra must carry this roomId.
        val roomId = createRoom("My corner")
        button.performClick()
        assertEquals(roomId, started(RoomActivity::class.java.name).getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")!!.roomId)
    }
}
