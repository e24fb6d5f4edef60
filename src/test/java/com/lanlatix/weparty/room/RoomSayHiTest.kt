package com.lanlatix.weparty.room

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.lanlatix.weparty.config.GlobalConfigType
import launcher.Launcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.ConfigHandlers
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A new user enters the room (JOINROOM on their own device); the room's chat announces
 * them with a say-hi button (the say-hi config, global config 29, is on), and the owner's tap greets
 * them in the room's chat, mentioning them.
 */
@RunWith(RobolectricTestRunner::class)
class RoomSayHiTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun sayHiButtons(view: View): List<View> = when {
        view.id == R.id.iv_say_hi && view.isShown -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { sayHiButtons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun ownerGreetsANewcomer() {
        ConfigHandlers.putGlobalConfig(GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI.value, listOf("{}"))
        val newcomer = Launcher.signIn("say-hi-newcomer")
        val newcomerToken = Launcher.server.state.tokens.values.last { it.uid() == newcomer }.token()
        val owner = Launcher.signIn("say-hi-owner")
        val roomId = createRoom("Newcomers welcome")
        val room = enterRoom(roomId)

        val socket = OkHttpClient().newWebSocket(
            Request.Builder().url(Launcher.server.socketUrl()).header("token", newcomerToken).build(), object : WebSocketListener() {})
        socket.send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":$roomId}}""")
        val name = Launcher.server.state.users[newcomer]!!.profile["name"].toString()
        // The room's car component hands the entry on after a delay.
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Launcher.screenText(room).contains(name) && sayHiButtons(room.window.decorView).isNotEmpty()
        }
        sayHiButtons(room.window.decorView).single().performClick()

        val server = Launcher.server.state.rooms[roomId]!!
        Launcher.waitFor { server.messages.any { it["sendUid"] == owner } }
        val spans = server.messages.last { it["sendUid"] == owner }.toString().replace("\\", "")
        assertTrue(spans.contains("\"uid\":$newcomer,\"name\":\"$name\",\"spanType\":\"at_user\""))
        assertTrue(spans.contains("Hi, welcome to the room!"))
        socket.close(1000, null)
    }
}
