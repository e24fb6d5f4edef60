package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.chat.message.InvitedBellMsgContent
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.chat.manager.chatMessageManager
import com.lanlatix.weparty.room.invite.RoomInviteBellGuideDialogFragment
import com.lanlatix.weparty.room.invite.view.RoomInvitedBellTimeLayout
import com.lanlatix.weparty.room.sdk.data.MicIndex
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A room's owner opens the room, which rings its invite bell: the server invites the users in
 * no room, and the room shows the bell with the round's countdown; tapping the bell explains it.
 * Once the owner is on mic, an invited user's coming in shows in the room's chat.
 */
@RunWith(RobolectricTestRunner::class)
class InviteBellTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun openingTheRoomRingsItsBell() {
        val guest = Launcher.signIn("bell-room-guest")
        val owner = Launcher.signIn("bell-room-owner")
        val roomId = createRoom("Bell room")
        // The home's start-up (MainStartUpFragment) starts the room module's managers, the bell's
        // among them, as for an owner who opens the room from the home.
        Launcher.start()
        val main = Launcher.follow() as FragmentActivity
        Launcher.waitFor { main.supportFragmentManager.findFragmentByTag("MainStartUpFragment") != null }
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

        // the owner came in off mic and takes a seat; a guest who came by the bell then shows in the chat
        Launcher.await { RoomModule.operateMic(MicOperate.MIC_ON, MicIndex.OWNER, owner) }
        Launcher.waitFor { RoomModule.isSelfOnMic() }
        val came = mapOf("uid" to guest, "nickName" to "Bell guest", "avatar" to "")
        Launcher.waitFor { Launcher.server.push(owner, "URI_NEW_ROOM_INVITE_CONFIRM", came) }
        Launcher.waitFor { Launcher.await { chatMessageManager.getMessages() }.any { (it.content as? InvitedBellMsgContent)?.uid == guest } }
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
