/*
 * Holds two tests. The first seats a member as the other tests do, reads the member's name from
 * server state and enters the room as a visitor. The visitor taps the seat, waits for the card to
 * show the name, taps @ and checks that the input box already holds the name. The test then
 * appends words, sends, and searches the visitor's newest server message for the words and for an
 * at_user span carrying the member's uid and name. The second test needs no room: it feeds
 * color_string span JSON straight to DataBindingSpanParser and checks the type and text it gets
 * back.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.room.api.RoomHttpApi
import app.span.ColorStringDataBindingSpan
import com.google.gson.JsonPrimitive
import app.room.api2.JoinRoomReq
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.text.span.DataBindingSpanParser
import com.lanlatix.weparty.room.chat.view.ChatInputDialog
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.member.RoomUserInfoFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A visitor taps a member sitting on a seat and the member card's @; the input box opens
 * with the member mentioned, and the line sent reaches the room's chat naming the member.
 */
@RunWith(RobolectricTestRunner::class)
class RoomMentionTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun memberCardMentionsTheMemberInTheChat() {
        Launcher.signIn("mention-owner")
        val roomId = createRoom("Shout outs")
        val member = Launcher.signIn("mention-member")
        Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).joinRoom(JoinRoomReq(roomId)) }
        val server = Launcher.server.state.rooms[roomId]!!
        server.seats.first { it["index"] == 1 }["micUid"] = member
        // The name is read from server state so that the card check and the span check compare
        // against the same value the client loads.
        val memberName = Launcher.server.state.users[member]!!.profile["name"].toString()

        val visitor = Launcher.signIn("mention-visitor")
        val room = enterRoom(roomId)
        var seat: BaseDefaultSeatView? = null
        Launcher.waitFor {
            seat = seats(room.window.decorView).firstOrNull { it.isShown && it.jaldeVikInfo?.micUid == member }
            seat != null
        }
        seat!!.performClick()
        var card: RoomUserInfoFragment? = null
        Launcher.waitFor { card = room.supportFragmentManager.findDeep(RoomUserInfoFragment::class.java); card?.dialog?.isShowing == true }
        val cardView = card!!.dialog!!.window!!.decorView
        // The @ opens the input only once the member's info is loaded.
        Launcher.waitFor { textsOf(cardView).contains(memberName) }
        cardView.findViewById<View>(R.id.at_iv).performClick()

        var input: ChatInputDialog? = null
        Launcher.waitFor { input = room.supportFragmentManager.findDeep(ChatInputDialog::class.java); input?.dialog?.isShowing == true }
        val dialogView = input!!.dialog!!.window!!.decorView
        val edit = dialogView.findViewById<EditText>(R.id.edit_text)
        // Only containment is checked, so text placed around the name in the box does not fail the
        // test.
        assertTrue(edit.text.toString().contains(memberName))
        edit.append("welcome up")
        dialogView.findViewById<View>(R.id.send_btn).performClick()

        // Filtering on sendUid keeps lines from other senders from ending the wait.
        Launcher.waitFor { server.messages.any { it["sendUid"] == visitor } }
        // The newest of the visitor's messages is turned into one string, so its nested span JSON
        // can be searched as plain text.
        val line = server.messages.last { it["sendUid"] == visitor }.toString()
        // The mention travels as an at_user span with the member's uid.
        val spans = line.replace("\\", "")
        // The words are checked in the raw line, but the span key pattern is checked in spans.
        // There, escaped quotes such as \"uid\" have become "uid" and so match the unescaped
        // pattern.
        assertTrue(line.contains("welcome up") && spans.contains("\"uid\":$member,\"name\":\"$memberName\",\"spanType\":\"at_user\""))
    }

    /** A coloured piece of a chat line reads back as a coloured span holding its own text. */
    @Test
    fun aColourSpanReadsBackWithItsText() {
        // start 0 and end 5 cover the five letters of "Lucky", the same text the span is expected
        // to display.
        val json = """{"string":"Lucky","color":"#FF0000","spanType":"color_string","start":0,"end":5}"""
        val span = DataBindingSpanParser.deserialize(JsonPrimitive(json), null, null)
        // span.toString() is the failure message, so a wrong span type shows what was actually
        // parsed.
        assertTrue(span.toString(), span is ColorStringDataBindingSpan)
        assertEquals("Lucky", span!!.getDisplayText().toString())
    }

    /**
     * Joins the text of every TextView under the view with newlines, and non-text leaves add empty
     * strings. The contains check above therefore matches the name anywhere, even inside a longer
     * text.
     */
    private fun textsOf(view: View): String = when (view) {
        is android.widget.TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString("\n") { textsOf(view.getChildAt(it)) }
        else -> ""
    }
}
