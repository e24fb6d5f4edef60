/*
 * An admin locks an empty seat in a room. The owner creates a room and makes the admin a room
 * admin. The admin then enters the room and finds an empty, unlocked seat that is not the owner's.
 * Tapping it opens the admin seat sheet, and the test taps the row holding the Lock text. The test
 * then waits for two things: the server's seat record has jaldeVikStatus 1, and the seat view's
 * info reads locked. It finally checks that the record's micUid is 0.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import app.room.api.RoomHttpApi
import app.room.api2.AddRoomAdminReq
import com.lanlatix.weparty.App
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.jaldevik.operate.AdminEmptySeatOperationFragment
import com.lanlatix.weparty.room.sdk.data.MicIndex
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An admin the owner made taps an empty seat and picks Lock in the admins' seat sheet
 * (offered by the admin's default permissions); the server locks the seat and the grid shows it locked.
 */
@RunWith(RobolectricTestRunner::class)
class AdminSeatLockTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Walks the view tree depth first and gathers every BaseDefaultSeatView, so the grid's seats
     * can be searched in any layout.
     */
    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun adminLocksAnEmptySeat() {
        // The admin's id is kept for addRoomAdmin. The owner signs in last, so the room is created
        // and the admin added as the owner.
        val admin = Launcher.signIn("seat-lock-admin")
        Launcher.signIn("seat-lock-owner")
        val roomId = createRoom("Admins at work")
        Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).addRoomAdmin(AddRoomAdminReq(admin)) }
        // Signing back in as the admin means the room is entered and tapped as the admin.
        Launcher.signIn("seat-lock-admin")
        val room = enterRoom(roomId)

        var empty: BaseDefaultSeatView? = null
        Launcher.waitFor {
            empty = seats(room.window.decorView).firstOrNull { seat ->
                val info = seat.jaldeVikInfo
                // A seat qualifies only if it is shown, is not MicIndex.OWNER, has non-null info,
                // and that info is empty and not locked.
                seat.isShown && seat.index != MicIndex.OWNER && info != null && info.isSeatEmpty && !info.isLock
            }
            empty != null
        }
        // The index is read before the click, so the same seat can be found again in the server
        // record and the redrawn grid.
        val index = empty!!.index
        empty!!.performClick()
        var sheet: AdminEmptySeatOperationFragment? = null
        // findDeep looks through nested fragment managers; the wait ends once the sheet's dialog
        // is showing.
        Launcher.waitFor { sheet = room.supportFragmentManager.findDeep(AdminEmptySeatOperationFragment::class.java); sheet?.dialog?.isShowing == true }
        // The row (item_operate's root) takes the tap, not its text.
        val lockRow = findText(sheet!!.dialog!!.window!!.decorView, room.getString(R.string.common_lock))!!.parent as View
        lockRow.performClick()

        // The seat's record is found in the server state by matching its "index" entry against
        // MicIndex's index.
        val seat = Launcher.server.state.rooms[roomId]!!.seats.first { it["index"] == index.index }
        // Polls until the server record's status changes, since the lock call is asynchronous.
        Launcher.waitFor { seat["jaldeVikStatus"] == 1 }
        // The seat view is looked up again by index, because the grid may have rebuilt its views.
        Launcher.waitFor { seats(room.window.decorView).first { it.index == index }.jaldeVikInfo?.isLock == true }
        // The value is read through Number, because the record map does not fix the numeric type.
        assertEquals(0L, (seat["micUid"] as Number).toLong())
    }

    /**
     * Returns the first TextView, depth first, whose text equals the given string, or null if
     * there is none.
     */
    private fun findText(view: View, text: String): View? = if (view is android.widget.TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }
}
