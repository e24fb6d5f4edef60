/*
 * Runs the room owner through the settings sheet to the ticket price dialog, enters 50, confirms,
 * and checks the server stores it in room config 79. shown waits for a dialog fragment's dialog to
 * show and returns its window's decor view for lookups. The dialog is then reopened from the same
 * settings sheet to check the saved price is filled back in. find is one lambda reused for both
 * openings and for the wait until the dialog closes.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.lanlatix.weparty.room.attr.setting.RoomMemberTicketSettingDialog
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.chatroom.page.chat.ChatRoomPageFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The owner sets the room's club ticket price from the room settings' ticket row
 * (GLOBAL_ROOM_CLUB_TICKET_PRICE); opened again, the dialog shows the price.
 */
@RunWith(RobolectricTestRunner::class)
class RoomClubTicketTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Waits until find yields a dialog fragment whose dialog is showing, then returns that dialog
     * window's decor view.
     */
    private fun <T : DialogFragment> shown(find: () -> T?): View {
        var dialog: T? = null
        Launcher.waitFor { dialog = find(); dialog?.dialog?.isShowing == true }
        return dialog!!.dialog!!.window!!.decorView
    }

    @Test
    fun ownerSetsTheTicketPrice() {
        Launcher.signIn("club-ticket-owner")
        val roomId = createRoom("Ticket hall")
        val room = enterRoom(roomId)
        var page: ChatRoomPageFragment? = null
        Launcher.waitFor { page = room.supportFragmentManager.findDeep(ChatRoomPageFragment::class.java); page?.view != null }
        page!!.requireView().findViewById<View>(R.id.setting_btn).performClick()
        val sheet = shown { page!!.childFragmentManager.findDeep(RoomSettingFragment::class.java) }
        // A lambda, so each call looks the dialog up again and yields null once it has been
        // dismissed.
        val find = { page!!.childFragmentManager.findDeep(RoomMemberTicketSettingDialog::class.java) }

        sheet.findViewById<View>(R.id.room_club_ticket_layout).performClick()
        var dialog = shown(find)
        // the price field is marked with the coin it is paid in
        assertNotNull(dialog.findViewById<ImageView>(R.id.iv_coin_ic).drawable)
        // the dialog and the settings row name the member ticket and its price
        org.junit.Assert.assertEquals("Member ticket", dialog.findViewById<android.widget.TextView>(R.id.tv_room_club_ticket).text.toString())
        org.junit.Assert.assertEquals("Ticket price", sheet.findViewById<android.widget.TextView>(R.id.room_club_ticket_title).text.toString())
        dialog.findViewById<EditText>(R.id.et_ticket_price).setText("50")
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        // Confirming closes the dialog; its disappearance comes before the server check.
        Launcher.waitFor { find() == null }
        // Room configs are kept by number with string values; config 79 holds JSON and is matched
        // by the "price":50 substring, so other fields and their order do not matter.
        @Suppress("UNCHECKED_CAST")
        Launcher.waitFor { (Launcher.server.state.rooms[roomId]!!.info["_configs"] as Map<Int, String>?)?.get(79)?.contains("\"price\":50") == true }

        sheet.findViewById<View>(R.id.room_club_ticket_layout).performClick()
        dialog = shown(find)
        // The field may be filled after the dialog shows, so the price is waited for, not read at
        // once.
        Launcher.waitFor { dialog.findViewById<EditText>(R.id.et_ticket_price).text.toString() == "50" }
    }
}
