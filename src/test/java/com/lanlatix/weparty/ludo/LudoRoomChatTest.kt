/*
 * The owner signs in, creates a room, sets up a four-player Ludo match through the game platform
 * API and starts it. A second user then signs in and writes a version file that marks the Ludo
 * package as downloaded, and enters the room. From there the test walks a chain of taps: the top
 * bar's message button opens the chat panel, the panel's bottom-bar input box opens the chat input
 * dialog, and its send button delivers the line. Each step waits for the fragment or dialog that
 * the previous tap opened. The line must then appear both in the server's room messages and in the
 * room's screen text.
 */
package com.lanlatix.weparty.ludo

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.game.download.GameDownloadPaths
import app.zalvovo.api.GamePlatformApi
import app.zalvovo.bridge.GameTypeInfo
import app.zalvovo.bridge.StartGameRequest
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.view.ChatInputDialog
import com.lanlatix.weparty.room.chatroom.comp.RoomGameChatMessageFragment
import com.lanlatix.weparty.room.chatroom.page.ludo.page.TopBarFragment
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import java.io.File
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * In a room playing Ludo, a member (who watches the game) opens the game room's chat from its top
 * bar's message button: the chat panel (the room's messages, seats and bottom bar) expands, and a
 * line typed in its input box reaches the room and shows in the panel.
 */
@RunWith(RobolectricTestRunner::class)
class LudoRoomChatTest {
    /**
     * Runs after every test, failed ones included.
     */
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun memberChatsFromTheGameRoom() {
        Launcher.signIn("ludo-chat-owner")
        val roomId = createRoom("Ludo chat")
        // A single API object serves both calls below. Each call is awaited, so the game is set up
        // and started before the member signs in.
        val games = App.instance.networkService.create(GamePlatformApi::class.java)
        Launcher.await {
            games.initRoomGame(GameConfigInfo(game = Game.LUDO.type, gameType = LudoGameType.MATCH.type, playerCount = 4, roomType = 1, roomId = roomId))
        }
        Launcher.await { games.startGame(StartGameRequest(GameTypeInfo(Game.LUDO.type), roomId)) }
        // Later calls act as this member, so the message check below compares sendUid with this
        // uid, not the owner's.
        val member = Launcher.signIn("ludo-chat-member")
        // The Ludo game package as a finished download leaves it.
        File(GameDownloadPaths.gameDir(Game.LUDO)).apply { mkdirs() }.resolve("version.txt")
            .writeText("""{"versionCode":1,"version":"1.0","resourceUrl":"","changeList":""}""")
        // The room is entered only after the version file exists.
        val room = enterRoom(roomId)

        var topBar: TopBarFragment? = null
        // Waits until the top bar is actually shown, not only attached.
        Launcher.waitFor { topBar = room.supportFragmentManager.findDeep(TopBarFragment::class.java); topBar?.view?.isShown == true }
        // The message button shows.
        val message = topBar!!.requireView().findViewById<ImageView>(R.id.iv_message)
        // The message's text reports the button's size when the check fails.
        assertTrue("message button ${message.width}x${message.height}", message.width > 0 && message.height > 0 && message.drawable != null)
        message.performClick()
        var panel: RoomGameChatMessageFragment? = null
        var bottom: RoomBottomOperateFragment? = null
        Launcher.waitFor {
            panel = room.supportFragmentManager.findDeep(RoomGameChatMessageFragment::class.java)
            // The bottom bar is searched in the panel's own child fragment manager, not the
            // room's. The wait holds until the panel and its input box both show.
            bottom = panel?.childFragmentManager?.findDeep(RoomBottomOperateFragment::class.java)
            panel?.view?.isShown == true && bottom?.view?.findViewById<View>(R.id.tv_input_box)?.isShown == true
        }
        // the panel's close button shows its picture
        val close = panel!!.requireView().findViewById<ImageView>(R.id.close_btn)
        assertTrue(close.isShown && close.width > 0 && close.drawable != null)
        bottom!!.requireView().findViewById<View>(R.id.tv_input_box).performClick()
        var input: ChatInputDialog? = null
        // The input dialog sits under the bottom bar's child manager, and it counts only once its
        // dialog is showing.
        Launcher.waitFor { input = bottom!!.childFragmentManager.findDeep(ChatInputDialog::class.java); input?.dialog?.isShowing == true }
        // The input views live in the dialog's own window, so they are looked up from its decor
        // view rather than the activity's.
        val dialogView = input!!.dialog!!.window!!.decorView
        dialogView.findViewById<EditText>(R.id.edit_text).setText("Who plays blue?")
        dialogView.findViewById<View>(R.id.send_btn).performClick()

        val server = Launcher.server.state.rooms[roomId]!!
        // The server's record proves delivery from this member.
        Launcher.waitFor { server.messages.any { it["sendUid"] == member && it.toString().contains("Who plays blue?") } }
        // The screen check then proves the panel renders the sent line.
        Launcher.waitFor { Launcher.screenText(room).contains("Who plays blue?") }
    }
}
