package com.lanlatix.weparty.room.car

import android.os.Looper
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * In a room, a user entering (AUDIENCE_ENTER_ROOM_NOTIFY) is announced in the room: the room's
 * car component hands the entry to its view model, which puts the entry line in the room's chat.
 */
@RunWith(RobolectricTestRunner::class)
class EnterAnnounceTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun anEnteringUserIsAnnouncedInTheRoom() {
        val owner = Launcher.signIn("entry-banner-owner")
        val room = enterRoom(createRoom("Welcome hall"))
        val notify = mapOf(
            "roomId" to owner, "seqid" to 1L, "serverTs" to 0L,
            "enterUser" to mapOf(
                (owner + 1000).toString() to mapOf(
                    "userNick" to "Guest Star", "userImgUrl" to "", "userCarDynamicResourceUrl" to "",
                    "newAnimType" to 0, "userLevel" to 3, "userVipLevel" to 0, "svipLevel" to 0
                )
            )
        )
        Launcher.waitFor { Launcher.server.push(owner, "AUDIENCE_ENTER_ROOM_NOTIFY", notify) }
        // no new-user tag: its "[new]" mark and the space before it are dropped
        val entered = "Welcome Guest Star to the room"
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Launcher.screenText(room).lines().contains(entered)
        }
    }
}
