package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import com.lanlatix.weparty.App
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.message.sessiondetail.SessionDetailActivity
import com.lanlatix.weparty.room.member.RoomUserInfoFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A visitor taps a member sitting on a seat; the member card's chat button opens the private
 * chat with that member (/session_list), titled with the member's name.
 */
@RunWith(RobolectricTestRunner::class)
class MemberCardChatTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Collects every BaseDefaultSeatView under a view, depth first; the search does not look
     * inside a seat view once it has matched one.
     */
    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun memberCardOpensAChatWithTheMember() {
        Launcher.signIn("chat-card-owner")
        val roomId = createRoom("Say hello")
        // Another user is in the room, on seat 1 (as taking a seat leaves it on the server).
        val member = Launcher.signIn("chat-card-member")
        // The join runs as the member, who is the user signed in at this point.
        Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).joinRoom(JoinRoomReq(roomId)) }
        val server = Launcher.server.state.rooms[roomId]!!
        // Sets micUid directly on the server's seat with index 1; first throws if no seat has that
        // index.
        server.seats.first { it["index"] == 1 }["micUid"] = member
        val memberName = Launcher.server.state.users[member]!!.profile["name"].toString()

        // The visitor signs in last, so enterRoom and the card taps act as the visitor.
        Launcher.signIn("chat-card-visitor")
        val room = enterRoom(roomId)
        var seat: BaseDefaultSeatView? = null
        Launcher.waitFor {
            // Seats that are hidden or not yet bound to the member are skipped until the room's
            // seat data arrives.
            seat = seats(room.window.decorView).firstOrNull { it.isShown && it.jaldeVikInfo?.micUid == member }
            seat != null
        }
        seat!!.performClick()

        var card: RoomUserInfoFragment? = null
        Launcher.waitFor { card = room.supportFragmentManager.findDeep(RoomUserInfoFragment::class.java); card?.dialog?.isShowing == true }
        val cardView = card!!.dialog!!.window!!.decorView
        // The card fills in the user's details after it is shown, so this waits for the name
        // rather than checking at once.
        Launcher.waitFor { textsOf(cardView).contains(memberName) }
        cardView.findViewById<View>(R.id.chat_btn).performClick()
        var chatIntent: android.content.Intent? = null
        Launcher.waitFor {
            // Drops started intents for other screens until the chat screen's intent turns up.
            while (chatIntent == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == SessionDetailActivity::class.java.name) chatIntent = next
            }
            chatIntent != null
        }
        val chat = Launcher.start(chatIntent!!) as SessionDetailActivity
        Launcher.waitFor { Launcher.screenText(chat).contains(memberName) }
        // A missing extra reads as 0, which never equals the member's uid, so the assertion fails.
        assertEquals(member, chatIntent!!.getLongExtra("extra_to_uid", 0L))
    }

    /**
     * Joins the text of every TextView under a view with newlines, depth first; any other leaf
     * view adds an empty string.
     */
    private fun textsOf(view: View): String = when (view) {
        is android.widget.TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString("\n") { textsOf(view.getChildAt(it)) }
        else -> ""
    }
}
