package com.lanlatix.weparty.room

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.lock.dialog.EnterRoomInputPasswordDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A visitor opens a locked room: the join is refused for want of a password (707), and the room
 * route's interceptor asks for it (EnterRoomInputPasswordDialog); a wrong PIN is refused (702)
 * and asked again; the right one opens the room.
 */
@RunWith(RobolectricTestRunner::class)
class RoomPasswordEntryTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun askedForPin(main: FragmentActivity): EnterRoomInputPasswordDialog {
        var dialog: EnterRoomInputPasswordDialog? = null
        Launcher.waitFor {
            // Searches only the main activity's top-level fragments and takes the first password
            // dialog that is showing, so one that is not showing is skipped.
            dialog = main.supportFragmentManager.fragments.filterIsInstance<EnterRoomInputPasswordDialog>().firstOrNull { it.dialog?.isShowing == true }
            dialog != null
        }
        return dialog!!
    }

    private fun enterPin(dialog: EnterRoomInputPasswordDialog, pin: String) {
        val view = dialog.dialog!!.window!!.decorView
        view.findViewById<EditText>(R.id.et_password).setText(pin)
        // Idling after setText lets pending work on the main looper run before the confirm button
        // is clicked.
        Launcher.idle()
        view.findViewById<View>(R.id.confirm_btn).performClick()
        Launcher.idle()
    }

    @Test
    fun lockedRoomAsksForThePinAndOpensWithTheRightOne() {
        Launcher.signIn("locked-room-owner")
        val roomId = createRoom("Behind a door")
        val server = Launcher.server.state.rooms[roomId]!!
        server.info["_password"] = "2468"
        val visitor = Launcher.signIn("locked-room-visitor")
        val main = Launcher.start() as FragmentActivity
        Router.createRequest(main, "/room").putExtra("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.ROOM_LIST.from)).start()

        // 1357 differs from the stored 2468, so this attempt must be refused and a second dialog
        // is awaited.
        enterPin(askedForPin(main), "1357")
        val again = askedForPin(main)
        assertFalse(server.members.containsKey(visitor))
        enterPin(again, "2468")

        var roomIntent: Intent? = null
        Launcher.waitFor {
            // Drains the started-activity queue until a RoomActivity intent turns up, discarding
            // any other intents. The loop breaks when the queue is empty, so the wait can poll
            // again later.
            while (roomIntent == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == RoomActivity::class.java.name) roomIntent = next
            }
            roomIntent != null
        }
        Launcher.waitFor { server.members.containsKey(visitor) }
        // The room id must pass through the interceptor into the EnterRoomInfo extra of the
        // started RoomActivity.
        assertEquals(roomId, roomIntent!!.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")?.roomId)
    }
}
