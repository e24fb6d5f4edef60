package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import com.lanlatix.weparty.room.invite.RoomInviteBellGuideDialogFragment
import com.lanlatix.weparty.room.invite.view.RoomInvitedBellTimeLayout
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A room's owner opens the room, which rings its invite bell: the server invites the users in
 * no room, and the room shows the bell with the round's countdown; tapping the bell explains it.
 */
@RunWith(RobolectricTestRunner::class)
class InviteBellTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun openingTheRoomRingsItsBell() {
        val guest = Launcher.signIn("bell-room-guest")
        Launcher.signIn("bell-room-owner")
        val roomId = createRoom("Bell room")
        val room = enterRoom(roomId)

        val server = Launcher.server.state.rooms[roomId]!!
        Launcher.waitFor { (server.info["_bellInvited"] as Set<*>?)?.contains(guest) == true }
        var bell: RoomInvitedBellTimeLayout? = null
        // the bell counts down the round's time left (a minute at most)
        Launcher.waitFor {
            bell = find(room.window.decorView)
            bell?.isShown == true && texts(bell!!).any { Regex("0[01]:\\d\\d").matches(it) }
        }
        // the bell's animation has its place above the count
        val icon = bell!!.findViewById<View>(R.id.svgaBell)
        assertTrue(icon.width > 0 && icon.height > 0)
        bell!!.performClick()
        Launcher.waitFor { room.supportFragmentManager.findDeep(RoomInviteBellGuideDialogFragment::class.java)?.dialog?.isShowing == true }
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View): RoomInvitedBellTimeLayout? = when (view) {
        is RoomInvitedBellTimeLayout -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
