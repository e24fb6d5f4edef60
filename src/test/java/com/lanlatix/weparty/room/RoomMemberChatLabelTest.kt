package com.lanlatix.weparty.room

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.level.api2.RoomLevelApi
import app.level.dashboard.RoomMemberSwitchEffectReq
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.roomlevel.view.RoomMemberLevelLabelView
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView
import launcher.Launcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.RoomLevelHandlers

/**
 * In a room, a member's chat rows show the member level's label (the level config's
 * label, "level 1"), and a member who switched the label off shows none. The members were in the
 * room before the owner came in, so no entry notice brought their member info: each row asks for
 * its sender's.
 */
@RunWith(RobolectricTestRunner::class)
class RoomMemberChatLabelTest {
    @After
    fun tearDown() = Launcher.stop()

    /** A member on another device: joins the room through its own socket and says lines there. */
    private fun speaker(uid: Long, roomId: Long): (String) -> Unit {
        val token = Launcher.server.state.tokens.values.last { it.uid() == uid }.token()
        val socket = OkHttpClient().newWebSocket(
            Request.Builder().url(Launcher.server.socketUrl()).header("token", token).build(), object : WebSocketListener() {})
        socket.send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":$roomId}}""")
        Launcher.waitFor { Launcher.server.state.rooms[roomId]!!.members.containsKey(uid) }
        return { line -> socket.send("""{"uri":"TEXT_REQUEST","seqid":2,"data":{"roomId":$roomId,"type":"text","content":"{\"text\":\"$line\",\"type\":\"text\"}"}}""") }
    }

    /** The member level label of the chat row that shows [line]. */
    private fun labelOf(view: View, line: String): RoomMemberLevelLabelView? = when {
        view is ChatMemberInfoView && (view.parent as View).findViewById<TextView>(R.id.msg).text.toString() == line -> view.binding.roomLevelLabelView
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { labelOf(view.getChildAt(it), line) }
        else -> null
    }

    @Test
    fun membersLevelLabelShowsInTheirChatRows() {
        Launcher.signIn("label-room-owner")
        val roomId = createRoom("Label club")
        RoomLevelHandlers.putLevelConfig(Launcher.server, 3, 1, mapOf("labelLevel" to 1, "medalLevel" to 1))
        val levelApi = App.instance.networkService.create(RoomLevelApi::class.java)
        val wearer = Launcher.signIn("label-wearer")
        Launcher.await { levelApi.joinRoomVip(roomId) }
        val hider = Launcher.signIn("label-hider")
        Launcher.await { levelApi.joinRoomVip(roomId) }
        Launcher.await { levelApi.switchRoomMemberEffect(RoomMemberSwitchEffectReq(true, false, true, roomId)) }
        val wearerSays = speaker(wearer, roomId)
        val hiderSays = speaker(hider, roomId)

        Launcher.signIn("label-room-owner")
        Launcher.start()
        Launcher.follow()
        Launcher.waitFor { LevelModule.getMemberLevelConfig(1) != null }
        val room: Activity = enterRoom(roomId)
        wearerSays("My label is on")
        hiderSays("Mine is off")
        val level = room.getString(com.lanlatix.weparty.R.string.level_user_level_3, "1")
        Launcher.waitFor {
            labelOf(room.window.decorView, "My label is on")?.takeIf { it.visibility == View.VISIBLE }
                ?.findViewById<TextView>(com.lanlatix.weparty.R.id.tv_level)?.text?.toString() == level
        }
        Launcher.waitFor { labelOf(room.window.decorView, "Mine is off")?.visibility == View.GONE }
    }
}
