/*
 * Turns on show configs and raises the owner's level on the server, then creates and enters a chat
 * room. From there it goes through settings, the mic mode row, the type sheet, the lucky game tab
 * and the first named game. Each fragment is found under the one before it, so the order of taps
 * matters. The test ends when the server records the lucky game mic mode and game type and the
 * room shows its lucky game page.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.attr.setting.RoomLuckyGameSwitchFragment
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.attr.setting.RoomTypeSwitchFragment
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
 * The owner of a chat room, allowed lucky game rooms, opens the room type sheet from the room
 * settings, takes its lucky game tab and picks a game: the room becomes that game's lucky game room.
 */
@RunWith(RobolectricTestRunner::class)
class RoomLuckyGameSwitchTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun ownerTurnsAChatRoomIntoALuckyGameRoom() {
        ConfigHandlers.putShowConfig(LuckyGameType.LUCKY_FRUIT.type, mapOf("show" to true))
        ConfigHandlers.putShowConfig(100, mapOf("show" to true))
        val owner = Launcher.signIn("lucky-switch-owner")
        // The level is written into the server's profile first, and the same account signs in
        // again afterwards.
        Launcher.server.state.users[owner]!!.profile["level"] = 5
        Launcher.signIn("lucky-switch-owner")
        val roomId = createRoom("Fruit stand")
        val room = enterRoom(roomId)

        var page: ChatRoomPageFragment? = null
        Launcher.waitFor { page = room.supportFragmentManager.findDeep(ChatRoomPageFragment::class.java); page?.view != null }
        page!!.requireView().findViewById<View>(R.id.setting_btn).performClick()
        var settings: RoomSettingFragment? = null
        Launcher.waitFor { settings = page!!.childFragmentManager.findDeep(RoomSettingFragment::class.java); settings?.dialog?.isShowing == true }
        // The settings sheet is a dialog, so its rows are found through its dialog rather than its
        // view.
        settings!!.dialog!!.findViewById<View>(R.id.mic_mode_switch_layout).performClick()
        var types: RoomTypeSwitchFragment? = null
        Launcher.waitFor { types = settings!!.childFragmentManager.findDeep(RoomTypeSwitchFragment::class.java); types?.view != null }
        val tabs = types!!.requireView().findViewById<TabLayout>(R.id.tab_layout)
        // There are two tabs, and the second is the lucky game tab checked below.
        assertEquals(2, tabs.tabCount)
        assertEquals("Lucky game", tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tv_tab).text.toString())
        // The pages sit under the tabs, not over them.
        assertTrue(types!!.requireView().findViewById<View>(R.id.view_pager).top >= tabs.bottom)
        // The lucky game tab is marked new until opened, and so is each game in it.
        val newMark = { v: View -> v.findViewById<ImageView>(R.id.iv_new_tag).let { it.isShown && it.width > 0 && it.drawable != null } }
        Launcher.waitFor { newMark(tabs.getTabAt(1)!!.view) }
        tabs.getTabAt(1)!!.view.performClick()

        var games: RecyclerView? = null
        Launcher.waitFor {
            // The game list belongs to RoomLuckyGameSwitchFragment under the type sheet, and the
            // wait ends once the list has at least one row.
            games = types!!.childFragmentManager.findDeep(RoomLuckyGameSwitchFragment::class.java)?.view?.findViewById(R.id.recycler_view)
            (games?.childCount ?: 0) > 0
        }
        // The first row with a non-empty game name is taken as the fruit game; rows with an empty
        // name are passed over.
        val fruit = (0 until games!!.childCount).map { games!!.getChildAt(it) }.first {
            it.findViewById<TextView>(R.id.tv_game_name).text.isNotEmpty()
        }
        assertTrue(newMark(fruit))
        fruit.performClick()

        val server = Launcher.server.state.rooms[roomId]!!
        // The server's room info records the mode first, and the page switch is then awaited in
        // the room's own fragments.
        Launcher.waitFor { server.info["_micMode"] == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM.modeId }
        Launcher.waitFor { room.supportFragmentManager.findDeep(LuckyGameRoomPageFragment::class.java)?.view != null }
        // The game type is stored as a Number, so it is read through toInt before it is compared
        // with the fruit game's type.
        assertEquals(LuckyGameType.LUCKY_FRUIT.type, (server.info["_luckyGame"] as Number).toInt())
    }
}
