package com.lanlatix.weparty.room

import app.theme.data.UpdateThemeInfo
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.theme.ThemeModule
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.sdk.service.roomService
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import symetia.RoomSymeTia

/**
 * A user opens another user's voice room by its route (/room with the room to enter, as the
 * room list does); the route's interceptor joins the room on the server, then the room screen
 * opens on the chat room page, with the joined room kept by the room service, showing the theme
 * the owner put in use.
 */
@RunWith(RobolectricTestRunner::class)
class EnterRoomTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun routeJoinsTheRoomAndOpensTheRoomScreen() {
        val owner = Launcher.signIn("enter-room-owner")
        val roomId = createRoom("Evening chat")
        assertEquals(owner, roomId)
        // The owner's room uses the first free theme (ThemeType FREE, ThemeStatus IN_USE).
        Launcher.await { App.instance.networkService.create(RoomSymeTia::class.java).updateRoomTheme(UpdateThemeInfo(1L, 1, 1)) }

        val visitor = Launcher.signIn("enter-room-visitor")
        val room = enterRoom(roomId)
        val theme = Launcher.server.state.rooms[roomId]!!.info["themeImg"]
        Launcher.waitFor { ThemeModule.observeTheme(room)!!.getThemeConfig().value?.staticResourceUrl == theme }

        assertEquals(roomId, roomService.joinController.getRoomId())
        assertEquals(JoinRoomFrom.ROOM_LIST.from, roomService.joinController.joinFrom)
        assertTrue(Launcher.server.state.rooms[roomId]!!.members.containsKey(visitor))
    }
}
