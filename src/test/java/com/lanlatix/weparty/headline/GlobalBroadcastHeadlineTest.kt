package com.lanlatix.weparty.headline

import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * In a room, the server's GLOBAL_ROOM_BROADCAST (a common global broadcast) reaches the
 * room's headline and its title and text show on the room screen; so does the level-up-other
 * broadcast, with the helper's name.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalBroadcastHeadlineTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun globalBroadcastShowsAsHeadlineInTheRoom() {
        Launcher.signIn("headline-room-owner")
        val roomId = createRoom("Headline hall")
        val visitor = Launcher.signIn("headline-room-visitor")
        val room = enterRoom(roomId)

        val style = mapOf("dataType" to 0, "dataValue" to "Big news", "color" to "#FFFFFF", "bold" to 1)
        val broadcast = mapOf(
            "seqid" to 1L, "broadcastUri" to "COMMON_GLOBAL_NOTIFY",
            "commonGlobalCalveTorNotify" to mapOf(
                "triggerBroadcastUser" to mapOf("uid" to visitor, "url" to ""),
                "title" to style, "content" to "", "contentEn" to "A rocket launched in room $roomId",
                "contentAr" to "", "activityIconUrl" to "", "backgroundUrl" to ""
            )
        )
        // Frames run at once otherwise, so the banner's 5.6 s slide in, hold and slide out would end
        // within one idle; holding frames keeps it on the screen.
        ShadowChoreographer.setPaused(true)
        Launcher.waitFor { Launcher.server.push(visitor, "GLOBAL_ROOM_BROADCAST", broadcast) }
        Launcher.waitFor { Launcher.screenText(room).contains("A rocket launched in room $roomId") }
        assertTrue(Launcher.screenText(room).contains("Big news"))

        // A user who helped another level up is told to all rooms by URI_LEVEL_UP_OTHER_NOTIFY.
        val levelUp = mapOf("seqid" to 2L, "broadcastUri" to "URI_LEVEL_UP_OTHER_NOTIFY", "levelUpOtherNotify" to mapOf(
            "uid" to visitor, "name" to "Helper Mia", "avatar" to "", "otherUid" to 1L, "otherName" to "Leo", "otherAvatar" to "", "level" to 12))
        Launcher.waitFor { Launcher.server.push(visitor, "GLOBAL_ROOM_BROADCAST", levelUp) }
        Launcher.waitFor { Launcher.screenText(room).contains("Helper Mia") }
        assertTrue(Launcher.screenText(room).contains("helped [otherAvatar] Leo level up to LV12"))
        Launcher.tapText(room.window.decorView, "Go")
        assertEquals("com.lanlatix.weparty.level.LevelDetailActivity", Launcher.follow()?.javaClass?.name)
    }
}
