/*
 * Signs in one user who creates and enters a room. It finds an empty, unlocked seat other than the
 * owner's seat, taps it, and taps the On mic row in the sheet that opens. It then waits until both
 * the server's seat record and the seat view list the owner on that seat. The seat index is read
 * before the tap, and the server seat and the view are both looked up by it afterwards.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.jaldevik.operate.OwnerEmptySeatOperateFragment
import com.lanlatix.weparty.room.sdk.data.MicIndex
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The owner taps an empty numbered seat and picks On mic in the seat sheet; the server seats the
 * owner there (MIC_REQUEST) and the seat grid shows the owner on it.
 */
@RunWith(RobolectricTestRunner::class)
class OwnerTakesSeatTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Depth-first walk that returns seat views in child order. It does not look inside a seat view
     * once it finds one.
     */
    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun ownerMovesToANumberedSeat() {
        val owner = Launcher.signIn("seat-take-owner")
        val roomId = createRoom("Front row")
        val room = enterRoom(roomId)

        var empty: BaseDefaultSeatView? = null
        Launcher.waitFor {
            empty = seats(room.window.decorView).firstOrNull { seat ->
                val info = seat.jaldeVikInfo
                // Excluding MicIndex.OWNER makes the owner move to a numbered seat. Locked or
                // taken seats are skipped, because On mic is meant for a free seat.
                seat.isShown && seat.index != MicIndex.OWNER && info != null && info.isSeatEmpty && !info.isLock
            }
            empty != null
        }
        val index = empty!!.index
        empty!!.performClick()
        var sheet: OwnerEmptySeatOperateFragment? = null
        Launcher.waitFor { sheet = room.supportFragmentManager.findDeep(OwnerEmptySeatOperateFragment::class.java); sheet?.dialog?.isShowing == true }
        // Pins the resource's text, because the row below is found by matching exactly this label.
        assertEquals("Take mic", room.getString(R.string.common_on_mic))
        // The row (item_operate's root) takes the tap, not its text.
        val onMicRow = findText(sheet!!.dialog!!.window!!.decorView, room.getString(R.string.common_on_mic))!!.parent as View
        onMicRow.performClick()

        // Server seats are maps keyed by "index", matched against the seat view's index.index. The
        // call throws if no seat has that index.
        val seat = Launcher.server.state.rooms[roomId]!!.seats.first { it["index"] == index.index }
        // micUid is widened through Number, so an Int or a Long stored value compares the same
        // way.
        Launcher.waitFor { (seat["micUid"] as Number).toLong() == owner }
        Launcher.waitFor { seats(room.window.decorView).first { it.index == index }.jaldeVikInfo?.micUid == owner }
        // A count of exactly one shows that no other seat, the owner seat included, still lists
        // the owner.
        assertEquals(1, Launcher.server.state.rooms[roomId]!!.seats.count { (it["micUid"] as Number).toLong() == owner })
    }

    /**
     * Returns the first TextView, depth-first, whose text equals the label exactly, or null if
     * none does.
     */
    private fun findText(view: View, text: String): View? = if (view is android.widget.TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }
}
