/*
 * Marks a room as live, then checks that the live-over screen names the owner and moves the viewer
 * into a live room. The owner creates a room and joins it, and only then does the viewer sign in
 * and open LiveOverActivity with the owner's uid. Each poll moves the main looper on by 500 ms so
 * the countdown advances. It also drains started intents until one targets RoomActivity, and the
 * test starts that activity itself.
 */
package com.lanlatix.weparty.room

import android.content.Intent
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import com.lanlatix.weparty.App
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.liveover.LiveOverActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The live-over screen shows the owner of the ended live; when its three-second count runs
 * out it picks a live room from the popular list and takes the viewer into it.
 */
@RunWith(RobolectricTestRunner::class)
class LiveOverTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun liveOverShowsTheOwnerThenEntersALiveRoom() {
        val owner = Launcher.signIn("live-over-owner")
        val roomId = createRoom("Still live")
        // The owner joins their own room while still signed in; the viewer signs in only
        // afterwards.
        Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).joinRoom(JoinRoomReq(roomId)) }
        val viewer = Launcher.signIn("live-over-viewer")

        val over = Launcher.start(Intent(Launcher.app(), LiveOverActivity::class.java).putExtra("extra_owner_uid", owner))
        Launcher.waitFor { Launcher.screenText(over).contains("live-over-owner") }
        assertTrue(Launcher.screenText(over).contains("The live has ended"))

        var roomIntent: Intent? = null
        Launcher.waitFor {
            // The count moves on with the clock.
            shadowOf(over.mainLooper).idleFor(Duration.ofMillis(500))
            // Intents for other activities are dropped; when none are left, break keeps roomIntent
            // null so waitFor polls again.
            while (roomIntent == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == RoomActivity::class.java.name) roomIntent = next
            }
            roomIntent != null
        }
        // Robolectric only records the activities an app starts, so the room screen is launched
        // here from the captured intent.
        val room = Launcher.start(roomIntent!!) as RoomActivity
        Launcher.waitFor { room.supportFragmentManager.findFragmentById(R.id.fl_room) is ChatRoomFragment }
        assertTrue(Launcher.server.state.rooms[roomId]!!.members.containsKey(viewer))
    }
}
