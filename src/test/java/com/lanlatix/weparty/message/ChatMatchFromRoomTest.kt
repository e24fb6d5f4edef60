/*
 * One user creates a room and a second user enters it. The test then walks the room's bottom bar:
 * the play centre button, the CalneNor panel's Chat match cell, the intent picker's match button
 * and finally the match dialog. Each click only schedules the next dialog, so every step waits
 * until findDeep finds the fragment and its dialog is showing.
 */
package com.lanlatix.weparty.message

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calnenor.CalneNorEntrance
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.message.match.ChatMatchFragment
import com.lanlatix.weparty.message.match.ChatMatchIntentSelectFragment
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.playcenter.CalneNorPanelFragment
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * In a room, the play centre's Chat match (with the day's match chances left) opens the
 * half-screen intent picker, and its Match opens the half-screen match dialog.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMatchFromRoomTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Returns the first TextView whose text matches exactly, searching depth-first; unlike the
     * other tests' finders, this one does not skip hidden views.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun playCentreChatMatchOpensTheMatch() {
        Launcher.signIn("room-match-owner")
        // The room is created by the owner, and then a second user signs in, so the room is
        // entered by someone other than its owner.
        val roomId = createRoom("Match room")
        Launcher.signIn("room-match-seeker")
        val room = enterRoom(roomId)

        var bottom: RoomBottomOperateFragment? = null
        // The bottom fragment and its play centre item may appear after the room opens, so both
        // are waited for together.
        Launcher.waitFor {
            bottom = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
            bottom?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_PLAY_CENTER) != null
        }
        bottom!!.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_PLAY_CENTER)!!.performClick()
        val chatMatch = room.getString(R.string.room_chat_match)
        var panel: CalneNorPanelFragment? = null
        Launcher.waitFor {
            // The panel is looked for under the bottom fragment's child manager, where the play
            // centre shows it.
            panel = bottom!!.childFragmentManager.findDeep(CalneNorPanelFragment::class.java)
            panel?.dialog?.isShowing == true && findText(panel!!.requireView(), chatMatch) != null &&
                // the entrance first shows with no chances, then with the server's (a tap before offers none)
                (panel!!.requireView().findViewById<RecyclerView>(R.id.rv_game_center)?.adapter as MultiTypeListAdapter<*>?)
                    ?.currentList2?.any { it is CalneNorEntrance && it.type == CalneNorType.CHAT_MATCH && it.remainTimes > 0 } == true
        }
        var cell: View = findText(panel!!.requireView(), chatMatch)!!
        // The text itself may not take the click, so the loop climbs to the nearest ancestor with
        // a click listener.
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        cell.performClick()

        var picker: ChatMatchIntentSelectFragment? = null
        // The picker is searched from the room's own fragment manager, not the panel's.
        Launcher.waitFor { picker = room.supportFragmentManager.findDeep(ChatMatchIntentSelectFragment::class.java); picker?.dialog?.isShowing == true }
        val match = picker!!.requireView().findViewById<View>(R.id.match_btn)
        // Waiting until the match button is shown and has a width makes the click land on a
        // laid-out view.
        Launcher.waitFor { match.isShown && match.width > 0 }
        match.performClick()
        Launcher.waitFor { room.supportFragmentManager.findDeep(ChatMatchFragment::class.java)?.dialog?.isShowing == true }
    }
}
