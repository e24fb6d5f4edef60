/*
 * Checks the new-comer package dialog and its chat button. A host creates and joins a room, the
 * server is given a package of two goods, and a second user signs in and starts the app. A direct
 * fetch through NewComerManager shows DrariToDialog, whose grid and texts are checked. Clicking
 * the chat button must start RoomActivity for the host's room, found by draining started intents.
 */
package com.lanlatix.weparty.operation

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.operation.drarito.dialog.DrariToDialog
import com.lanlatix.weparty.operation.drarito.manager.NewComerManager
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.data.EnterRoomInfo
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.NewGuestHandlers

/**
 * The new-comer manager asks the server for the new-guest gift package and shows it (its goods
 * in the grid); the come-to-chat button, with no link of the package's own, enters a hot room.
 */
@RunWith(RobolectricTestRunner::class)
class NewComerPackageTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun packageShowsItsGoodsAndLeadsToAHotRoom() {
        Launcher.signIn("new-comer-host")
        val roomId = createRoom("Hot room")
        // The host joins the room it created, so the room has a member before the guest signs in.
        Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).joinRoom(JoinRoomReq(roomId)) }
        // The same good is listed twice, so the grid's count of 2 counts entries, not distinct
        // goods; validPeriod works out to 7 * 86400 = 604800.
        val good = mapOf("previewUrl" to "", "validPeriod" to 7 * 86400L)
        NewGuestHandlers.putPackage(Launcher.server, mapOf("goodsInfoList" to listOf(good, good)))
        Launcher.signIn("new-comer-guest")
        val main = Launcher.start() as FragmentActivity

        // The fetch is called directly instead of waiting for the app to make it.
        NewComerManager().fetchDrariTo(main)
        Launcher.waitFor { main.supportFragmentManager.fragments.any { it is DrariToDialog && it.view != null } }
        val dialog = main.supportFragmentManager.fragments.first { it is DrariToDialog }.requireView()
        assertEquals(2, dialog.findViewById<RecyclerView>(R.id.rv_package).adapter!!.itemCount)
        assertEquals(listOf("Newcomer package", "The package has been sent to you", "Come and chat"),
            listOf(R.id.tv_title, R.id.tv_have_been_issued, R.id.btn_come_to_chat).map { dialog.findViewById<android.widget.TextView>(it).text.toString() })

        dialog.findViewById<View>(R.id.btn_come_to_chat).performClick()
        var room: Intent? = null
        Launcher.waitFor {
            // Drains started intents until RoomActivity's appears, skipping any other activity
            // started in between.
            while (room == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == RoomActivity::class.java.name) room = next
            }
            room != null
        }
        // The room id travels as the parcelable EnterRoomInfo under extra_enter_room_info and must
        // match the host's room.
        assertEquals(roomId, room!!.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")!!.roomId)
    }
}
