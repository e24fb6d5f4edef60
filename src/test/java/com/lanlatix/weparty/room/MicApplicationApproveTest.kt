package com.lanlatix.weparty.room

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import app.room.notify.MicUpReq
import com.lanlatix.weparty.App
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The owner of a room where seats are taken by application sees an applicant in the bottom
 * bar's mic panel and approves them: the server seats the applicant and empties the queue.
 */
@RunWith(RobolectricTestRunner::class)
class MicApplicationApproveTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun ownerApprovesAnApplicant() {
        val roomId = createApplicationRoom("approve-room-owner")
        val applicant = Launcher.signIn("approve-room-applicant")
        val api = App.instance.networkService.create(RoomHttpApi::class.java)
        Launcher.await { api.joinRoom(JoinRoomReq(roomId)) }
        Launcher.await { api.addMicRequest(MicUpReq(roomId)) }
        Launcher.signIn("approve-room-owner")
        val room = enterRoom(roomId)

        val panel = room.openMicPanel()
        val list = panel.requireView().findViewById<RecyclerView>(R.id.user_rv)
        // the panel's tabs read 'Mic requests' and 'Messages'
        fun texts(v: View): List<String> = if (v is android.widget.TextView) listOf(v.text.toString()) else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        Launcher.waitFor { texts(panel.requireParentFragment().requireView()).containsAll(listOf("Mic requests", "Messages")) }
        Launcher.waitFor { list.childCount == 1 && list.getChildAt(0).findViewById<View>(R.id.apply_btn).isShown }
        list.getChildAt(0).findViewById<View>(R.id.apply_btn).performClick()

        val server = Launcher.server.state.rooms[roomId]!!
        Launcher.waitFor { server.seats.any { (it["micUid"] as Number).toLong() == applicant } }
        assertEquals(emptyList<Long>(), micQueue(roomId))
    }
}
