package com.lanlatix.weparty.call

import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.call.match.view.CallMatchOrderFloatView
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import floatview.FloatView
import launcher.Launcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.CallHandlers

/**
 * A signed-in user on the home screen hears another user's voice-call order. The home
 * screen's start-up creates the call match manager, so when someone asks for a match that nobody
 * waits for, the server's MATCH_ORDER_NOTIFY reaches it and the order pops up as a float view
 * naming the order and the one who asked.
 */
@RunWith(RobolectricTestRunner::class)
class CallOrderFloatTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun anOrderFromAnotherUserPopsUpOnTheHomeScreen() {
        val asker = Launcher.signIn("call-float-asker")
        val askerToken = Launcher.server.state.tokens.values.first { it.uid() == asker }.token()
        val me = Launcher.signIn("call-float-listener")
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { main.supportFragmentManager.findFragmentByTag("MainStartUpFragment") != null }
        Launcher.waitFor { Launcher.server.state.sockets[me]?.isNotEmpty() == true }

        // The other user asks for a match from their own device.
        val asked = OkHttpClient().newCall(
            Request.Builder().url(Launcher.server.httpUrl() + "match/add_voice_matching")
                .header("token", askerToken)
                .post("""{"matchId":9}""".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().use { it.body!!.string() }
        assertTrue(asked, asked.contains("\"code\":200"))
        val orderId = CallHandlers.calls(Launcher.server.state).orders.keys.single()

        var float: CallMatchOrderFloatView? = null
        Launcher.waitFor {
            float = WindowManagerProxy.windowModeManager.findFloatView(FloatView.TYPE_CALL_MATCH_ORDER) as CallMatchOrderFloatView?
            float != null
        }
        assertEquals(orderId, float!!.callMatchOrderFloatData.orderInfo.orderId)
        assertEquals(asker, float!!.callMatchOrderFloatData.orderInfo.launcherUid)
        // its tip names the order in words with the asker's gender
        val tip = float!!.findViewById<android.widget.TextView>(com.lanlatix.weparty.R.id.match_tip_tv)
        Launcher.waitFor { tip.text.toString().matches(Regex("New voice call order \\((Man|Woman)\\)")) }
    }
}
