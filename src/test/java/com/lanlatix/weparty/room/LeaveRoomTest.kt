package com.lanlatix.weparty.room

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.minimize.dialog.RoomCloseTipDialog
import com.lanlatix.weparty.setting.SettingActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A visitor taps the room's exit button (it shows its picture) and minimises the room in the close prompt: the room
 * screen closes, the visitor stays in the room, and the next page shows the minimised room, whose
 * tap opens the room again. There the visitor leaves from the close prompt: the server no longer
 * counts the visitor in the room and the room screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class LeaveRoomTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun visitorLeavesFromTheClosePrompt() {
        Launcher.signIn("leave-room-owner")
        val roomId = createRoom("Leaving")
        val visitor = Launcher.signIn("leave-room-visitor")
        // The home's start-up (MainStartUpFragment) starts the room module's managers, the
        // minimised room's among them, as for a user who opens a room from the home.
        Launcher.start()
        val main = Launcher.follow() as FragmentActivity
        Launcher.waitFor { main.supportFragmentManager.findFragmentByTag("MainStartUpFragment") != null }
        val room = enterRoom(roomId)
        val members = Launcher.server.state.rooms[roomId]!!.members
        Launcher.waitFor { members.containsKey(visitor) }

        fun closePrompt(room: RoomActivity, button: Int) {
            // the exit button shows its picture (the layout named none)
            assertTrue(room.findViewById<android.widget.ImageView>(R.id.exit_btn).drawable != null)
            room.findViewById<View>(R.id.exit_btn).performClick()
            var prompt: RoomCloseTipDialog? = null
            Launcher.waitFor { prompt = room.supportFragmentManager.findDeep(RoomCloseTipDialog::class.java); prompt?.dialog?.isShowing == true }
            assertTrue(prompt!!.dialog!!.window!!.decorView.findViewById<android.widget.TextView>(R.id.tip_title_tv).text.toString() == "Leave the room?")
            // the prompt's exit and minimize buttons show their pictures with a size
            for (id in listOf(R.id.btn_close, R.id.btn_minimize)) {
                val icon = prompt!!.dialog!!.window!!.decorView.findViewById<android.widget.ImageView>(id)
                Launcher.waitFor { icon.drawable != null && icon.isShown && icon.width > 0 }
            }
            prompt!!.dialog!!.window!!.decorView.findViewById<View>(button).performClick()
        }
        closePrompt(room, R.id.btn_minimize)
        Launcher.waitFor { room.isFinishing }
        assertTrue(members.containsKey(visitor))
        Launcher.start(Intent().setClassName(Launcher.PACKAGE, SettingActivity::class.java.name))
        Launcher.waitFor { WindowManagerProxy.windowModeManager.findFloatView("minimize_room") != null }
        WindowManagerProxy.windowModeManager.findFloatView("minimize_room")!!.performClick()
        var reopened: RoomActivity? = null
        Launcher.waitFor { reopened = Launcher.follow() as? RoomActivity ?: reopened; reopened != null }
        val again = reopened!!
        Launcher.waitFor { again.supportFragmentManager.findFragmentById(R.id.fl_room) is ChatRoomFragment }

        closePrompt(again, R.id.btn_close)

        Launcher.waitFor { !members.containsKey(visitor) }
        Launcher.waitFor { again.isFinishing }
        assertTrue(again.isFinishing)
    }
}
