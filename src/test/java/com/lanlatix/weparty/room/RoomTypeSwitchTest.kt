/*
 * Puts a room into lucky game mode over HTTP before entering, so the room opens on the lucky game
 * page, then switches it back to a chat room through the settings sheet. Each dialog is found by
 * polling its fragment manager until it is showing, because each one opens asynchronously after a
 * click. Before the settings row is opened, the test checks its type label, title and new dot, and
 * it expects the dot to hide once the row is tapped. The result is checked in the server's
 * _micMode and by the chat room page replacing the lucky game page.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.widget.TextView
import app.room.api.RoomHttpApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.room.attr.setting.RoomMicModeSwitchFragment
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.chatroom.page.chat.ChatRoomPageFragment
import com.lanlatix.weparty.room.chatroom.page.luckygame.LuckyGameRoomPageFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.ConfigHandlers

/**
 * Room type: the owner of a lucky game room (set up as LuckyGameRoomTest's) opens the lucky
 * game page's settings, picks the chat room in the room type sheet, and the room becomes a chat room
 * on the server and on the screen.
 */
@RunWith(RobolectricTestRunner::class)
class RoomTypeSwitchTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun ownerTurnsALuckyGameRoomIntoAChatRoom() {
        ConfigHandlers.putShowConfig(LuckyGameType.LUCKY_FRUIT.type, mapOf("show" to true))
        ConfigHandlers.putShowConfig(100, mapOf("show" to true))
        val owner = Launcher.signIn("type-owner")
        // The second sign-in comes after the server profile edit, so the session it opens starts
        // at level 5.
        Launcher.server.state.users[owner]!!.profile["level"] = 5
        Launcher.signIn("type-owner")
        val roomId = createRoom("Type room")
        // Sets the mode through the API as the signed-in owner, with LUCKY_FRUIT as the game,
        // matching the show config enabled above.
        Launcher.await {
            App.instance.networkService.create(RoomHttpApi::class.java).setRoomMicMode(RoomMicModeInfo.buildRoomMicModeReq(
                roomId, RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM.modeId, LuckyGameType.LUCKY_FRUIT.type))
        }
        val room = enterRoom(roomId)

        var page: LuckyGameRoomPageFragment? = null
        Launcher.waitFor { page = room.supportFragmentManager.findDeep(LuckyGameRoomPageFragment::class.java); page?.view != null }
        page!!.requireView().findViewById<View>(R.id.setting_btn).performClick()
        var settings: RoomSettingFragment? = null
        Launcher.waitFor { settings = page!!.childFragmentManager.findDeep(RoomSettingFragment::class.java); settings?.dialog?.isShowing == true }
        // The row names the room's type.
        val typeDesc = settings!!.dialog!!.findViewById<TextView>(R.id.mic_mode_desc)
        // Waiting for a nonzero width makes sure the row has been laid out before its text is
        // read.
        Launcher.waitFor { typeDesc.width > 0 }
        assertEquals(room.getString(R.string.room_type_lucky_game), typeDesc.text.toString())
        // titled as the room mode, in plain words
        assertEquals("Room mode" to "Lucky game", settings!!.dialog!!.findViewById<TextView>(R.id.mic_mode_title).text.toString() to typeDesc.text.toString())
        // The row's new dot shows red until the row is opened.
        val dot = settings!!.dialog!!.findViewById<View>(R.id.mic_mode_dot)
        assertTrue(dot.isShown && dot.findViewById<View>(R.id.tv_dot).let { it.width > 0 && it.background != null })
        settings!!.dialog!!.findViewById<View>(R.id.mic_mode_switch_layout).performClick()
        // The dot must disappear once the row is tapped; the type sheet is looked up only after
        // that.
        Launcher.waitFor { !dot.isShown }
        var types: RoomMicModeSwitchFragment? = null
        Launcher.waitFor { types = settings!!.childFragmentManager.findDeep(RoomMicModeSwitchFragment::class.java); types?.view != null }
        types!!.requireView().findViewById<View>(R.id.chat_room_cl).performClick()

        val server = Launcher.server.state.rooms[roomId]!!
        Launcher.waitFor { server.info["_micMode"] == RoomMicMode.ROOM_MIC_NORMAL.modeId }
        // The page swap shows that the client took the new mode, not just the server.
        Launcher.waitFor { room.supportFragmentManager.findDeep(ChatRoomPageFragment::class.java)?.view != null }
        assertEquals(RoomMicMode.ROOM_MIC_NORMAL.modeId, server.info["_micMode"])
    }
}
