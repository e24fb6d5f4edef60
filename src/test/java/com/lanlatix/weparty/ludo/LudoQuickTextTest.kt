package com.lanlatix.weparty.ludo

import androidx.recyclerview.widget.RecyclerView
import app.game.download.GameDownloadPaths
import app.zalvovo.api.GamePlatformApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.zalvovo.chat.fragment.QuickChatFragment
import com.lanlatix.weparty.zalvovo.data.ClickEmotionOpData
import com.lanlatix.weparty.zalvovo.data.CocosPosition
import com.lanlatix.weparty.zalvovo.data.CocosViewSize
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import java.io.File
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.ConfigHandlers

/**
 * In a Ludo room, the game's emotion button (the engine's emotion op) opens the emotion and quick
 * text panel with the operator's quick texts (GLOBAL_GAME_QUICK_MESSAGE); a tapped quick text is
 * sent to the room as a quick message and the panel closes.
 */
@RunWith(RobolectricTestRunner::class)
class LudoQuickTextTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun quickTextReachesTheRoom() {
        ConfigHandlers.putGlobalConfig(GlobalConfigType.GLOBAL_GAME_QUICK_MESSAGE.value,
            listOf("""{"id":2,"text":"Your turn!","sortOrder":2}""", """{"id":1,"text":"Good game!","sortOrder":1}"""))
        val owner = Launcher.signIn("ludo-quick-owner")
        val roomId = createRoom("Ludo quick")
        Launcher.await {
            App.instance.networkService.create(GamePlatformApi::class.java).initRoomGame(
                GameConfigInfo(game = Game.LUDO.type, gameType = LudoGameType.MATCH.type, playerCount = 4, roomType = 1, roomId = roomId)
            )
        }
        // The Ludo game package as a finished download leaves it.
        File(GameDownloadPaths.gameDir(Game.LUDO)).apply { mkdirs() }.resolve("version.txt")
            .writeText("""{"versionCode":1,"version":"1.0","resourceUrl":"","changeList":""}""")
        val room = enterRoom(roomId)

        var game: LudoFragment? = null
        Launcher.waitFor { game = room.supportFragmentManager.findDeep(LudoFragment::class.java); game?.view != null }
        game!!.onEmotionBtnClick(ClickEmotionOpData(CocosPosition(10f, 10f), CocosViewSize(30f, 30f)))
        var texts: RecyclerView? = null
        Launcher.waitFor {
            texts = room.supportFragmentManager.findDeep(QuickChatFragment::class.java)?.view
                ?.findViewById(com.lanlatix.weparty.R.id.rc_quick_text)
            (texts?.childCount ?: 0) == 2
        }
        // In their sort order: "Good game!" first.
        texts!!.getChildAt(0).performClick()

        val server = Launcher.server.state.rooms[roomId]!!
        Launcher.waitFor { server.messages.any { it["sendUid"] == owner && it.toString().contains("Good game!") } }
        Launcher.waitFor { room.supportFragmentManager.findDeep(QuickChatFragment::class.java)?.view?.isShown != true }
    }
}
