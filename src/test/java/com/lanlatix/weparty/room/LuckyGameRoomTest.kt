package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.room.api.RoomHttpApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.room.chatroom.page.luckygame.LuckyGameRoomPageFragment
import com.lanlatix.weparty.room.jaldevik.luckygame.LuckyGameRoomSeatsTemplate
import com.lanlatix.weparty.room.member.manager.OnlineAudienceMemberData
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.ConfigHandlers

/**
 * The owner (level 5, as the lucky game room asks) turns their room into a lucky game room
 * playing Lucky Fruit; entering it, the room shows the lucky game page (EnterLuckyGameUriInterceptor
 * lets the owner in), which loads the game's H5 page and shows its exit and setting buttons.
 */
@RunWith(RobolectricTestRunner::class)
class LuckyGameRoomTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun luckyGameRoomLoadsItsGame() {
        // The operator shows the game and the probability game rooms.
        ConfigHandlers.putShowConfig(LuckyGameType.LUCKY_FRUIT.type, mapOf("show" to true))
        ConfigHandlers.putShowConfig(100, mapOf("show" to true))
        val owner = Launcher.signIn("lucky-owner")
        Launcher.server.state.users[owner]!!.profile["level"] = 5
        Launcher.signIn("lucky-owner")
        val roomId = createRoom("Lucky room")
        Launcher.await {
            App.instance.networkService.create(RoomHttpApi::class.java).setRoomMicMode(RoomMicModeInfo.buildRoomMicModeReq(
                roomId, RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM.modeId, LuckyGameType.LUCKY_FRUIT.type))
        }
        // a guest is in the room before the owner enters it
        val guest = Launcher.signIn("lucky-guest")
        Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).joinRoom(app.room.api2.JoinRoomReq(roomId)) }
        Launcher.signIn("lucky-owner")
        val room = enterRoom(roomId)

        var web: WebView? = null
        Launcher.waitFor {
            web = room.supportFragmentManager.findDeep(LuckyGameRoomPageFragment::class.java)?.view?.webView()
            web?.let { shadowOf(it).lastLoadedUrl } != null
        }
        val url = shadowOf(web!!).lastLoadedUrl
        // the online users strip shows the guest who was already there (the audience list loaded nothing on entering)
        Launcher.waitFor { room.supportFragmentManager.findDeep(LuckyGameRoomSeatsTemplate::class.java)?.view?.findViewById<ViewGroup>(R.id.ll_room_users_avatars)
            ?.let { g -> (0 until g.childCount).any { (g.getChildAt(it).tag as? OnlineAudienceMemberData)?.uid == guest && g.getChildAt(it).isShown } } == true }
        assertTrue(url, url.contains("h5-greedy") && url.contains("source=lucky_game_room"))
        // The page's own exit, (the owner's) setting and chat expand buttons show their pictures (the layout named none).
        val page = room.supportFragmentManager.findDeep(LuckyGameRoomPageFragment::class.java)!!.requireView()
        for (id in listOf(com.lanlatix.weparty.R.id.exit_btn, com.lanlatix.weparty.R.id.setting_btn, com.lanlatix.weparty.R.id.iv_chat_message_expand)) {
            val button = page.findViewById<android.widget.ImageView>(id)
            Launcher.waitFor { button.isShown }
            assertTrue(button.drawable != null)
        }
    }
}
