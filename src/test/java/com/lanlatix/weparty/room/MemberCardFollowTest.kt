package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import com.lanlatix.weparty.App
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.member.RoomUserInfoFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A visitor taps a member sitting on a seat; the member card opens with the member's name,
 * and its follow button makes the visitor follow the member on the server.
 */
@RunWith(RobolectricTestRunner::class)
class MemberCardFollowTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Collects every BaseDefaultSeatView depth first and does not search inside a matched seat
     * view.
     */
    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun memberCardShowsTheMemberAndFollows() {
        Launcher.signIn("card-room-owner")
        val roomId = createRoom("Member cards")
        // Another user is in the room, on seat 1 (as taking a seat leaves it on the server).
        val member = Launcher.signIn("card-room-member")
        Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).joinRoom(JoinRoomReq(roomId)) }
        val server = Launcher.server.state.rooms[roomId]!!
        // first throws if no seat has index 1, and the member is put on that seat directly in the
        // server state.
        server.seats.first { it["index"] == 1 }["micUid"] = member
        val memberName = Launcher.server.state.users[member]!!.profile["name"].toString()

        // Signing in the visitor last makes the card and its follow button act for the visitor.
        val visitor = Launcher.signIn("card-room-visitor")
        val room = enterRoom(roomId)
        var seat: BaseDefaultSeatView? = null
        Launcher.waitFor {
            // Matching on micUid ignores other seats and waits until the seat view is bound to the
            // member.
            seat = seats(room.window.decorView).firstOrNull { it.isShown && it.jaldeVikInfo?.micUid == member }
            seat != null
        }
        seat!!.performClick()

        var card: RoomUserInfoFragment? = null
        Launcher.waitFor { card = room.supportFragmentManager.findDeep(RoomUserInfoFragment::class.java); card?.dialog?.isShowing == true }
        val cardView = card!!.dialog!!.window!!.decorView
        // The card loads the member's profile after it opens, so the follow tap waits until the
        // name is shown.
        Launcher.waitFor { textsOf(cardView).contains(memberName) }
        cardView.findViewById<View>(R.id.follow_btn).performClick()
        // The follow request finishes asynchronously; a null entry for the visitor means no follow
        // has been recorded yet.
        Launcher.waitFor { Launcher.server.state.follows[visitor]?.contains(member) == true }
        assertTrue(Launcher.server.state.follows[visitor]!!.contains(member))
    }

    /**
     * Joins TextView texts with newlines, depth first; contains can then match the name inside any
     * one TextView.
     */
    private fun textsOf(view: View): String = when (view) {
        is android.widget.TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString("\n") { textsOf(view.getChildAt(it)) }
        else -> ""
    }
}
