/*
 * Checks the new-user on-mic gift from the home screen through to the room guide. An owner creates
 * a room and is written in as a member, then the new user signs in and the server is given one
 * reward valued at 50. The dialog shows the value and texts, and Go must start RoomActivity for
 * that room. The started room must then show its guide tip with the expected string.
 */
package com.lanlatix.weparty.operation

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.R
import com.lanlatix.weparty.operation.newusergift.NewUserGiftDialog
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.NewGuestHandlers

/**
 * A new user's home shows the on-mic gift with its coin value, and Go opens the room the server picked, where the guide
 * points the user to a free seat for the gift (NewUserMicGiftGuide, its tip bound by GiftGuideBinding).
 */
@RunWith(RobolectricTestRunner::class)
class NewUserGiftTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun newUserGiftShowsOnHomeAndGoEntersItsRoom() {
        val owner = Launcher.signIn("gift-room-owner")
        val roomId = createRoom("Welcome room")
        // Writing into the server's member map, keyed by user id with a time in milliseconds, puts
        // the owner in the room without a join call.
        Launcher.server.state.rooms[roomId]!!.members[owner] = System.currentTimeMillis()
        Launcher.signIn("new-user")
        // The second list's 50 is what tv_value is expected to show.
        NewGuestHandlers.putOnMicGift(Launcher.server, listOf(mapOf("rewardResourceType" to 11, "rewardResourceName" to "Rose",
            "rewardResourceUrl" to "", "rewardNum" to 1)), listOf(50))
        Launcher.start()
        // follow gives the activity the start led to, or null; null fails the test with a message.
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        // The wait needs the dialog's view, not just the fragment, before its texts are read.
        Launcher.waitFor { main.supportFragmentManager.findDeep(NewUserGiftDialog::class.java)?.view != null }
        val dialog = main.supportFragmentManager.findDeep(NewUserGiftDialog::class.java)!!.requireView()
        assertEquals("50", dialog.findViewById<TextView>(R.id.tv_value).text.toString())
        assertEquals("New user gift", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Go to the room", dialog.findViewById<TextView>(R.id.tv_go).text.toString())

        dialog.findViewById<View>(R.id.tv_go).performClick()
        var room: Intent? = null
        Launcher.waitFor {
            while (room == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == RoomActivity::class.java.name) room = next
            }
            room != null
        }
        assertEquals(roomId, room!!.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")!!.roomId)
        // Starts the room from the recorded intent so its guide tip can be checked.
        val page = Launcher.start(room!!) as RoomActivity
        var tip: TextView? = null
        // A zero width means the tip has not been laid out yet, so the wait needs both shown and a
        // positive width.
        Launcher.waitFor { tip = page.window.decorView.findViewById(R.id.tv_guide); tip?.isShown == true && tip!!.width > 0 }
        // Checks against the room module's string and then the fixed English text, so a resource
        // change and a locale change each fail on their own line.
        assertEquals(page.getString(com.lanlatix.weparty.room.R.string.room_new_user_mic_gift_guide), tip!!.text.toString())
        assertEquals("Take a seat to get your gift", tip!!.text.toString())
    }
}
