package com.lanlatix.weparty.call

import android.Manifest
import android.content.Intent
import app.call.match.CallMatchReq
import app.common.data.Result2
import app.lorsafen.LorsaFenApi
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.call.manager.callManager
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.CallHandlers

/**
 * C2 then C1: one user asks for a voice-call match and nobody waits, so the server sends the
 * request out as a call order; another user takes the order as the order float and its
 * notification do (/call/match/take_order), which joins the order's call channel and opens the
 * 1:1 call screen with the order's launcher as the peer.
 */
@RunWith(RobolectricTestRunner::class)
class TakeCallOrderTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun takingACallOrderJoinsTheCallWithItsLauncher() {
        val launcher = Launcher.signIn("call-order-launcher")
        val asked = Launcher.await {
            App.instance.networkService.create(LorsaFenApi::class.java).addVoiceMatching(CallMatchReq(matchId = 7L))
        }
        assertTrue(asked is Result2.Success)
        val orderId = CallHandlers.calls(Launcher.server.state).orders.keys.single()

        val taker = Launcher.signIn("call-order-taker")
        val main = Launcher.start()
        shadowOf(Launcher.app()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        Router.instance.createRequest(main, "/call/match/take_order")
            .withString("order_id", orderId)
            .withInt("user_type", 1)
            .navigate()
        var callIntent: Intent? = null
        Launcher.waitFor {
            while (callIntent == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == CallActivity::class.java.name) callIntent = next
            }
            callIntent != null
        }
        val call = Launcher.start(callIntent!!) as CallActivity

        val channel = callManager.getCallId()!!
        assertEquals(launcher, call.peerUid)
        assertTrue(Launcher.server.state.rooms[channel]!!.members.containsKey(taker))
        // The launcher's match ends with the taker, in the same channel.
        val result = CallHandlers.calls(Launcher.server.state).results[7L]!!
        assertEquals(taker, result["matchedUid"])
        assertEquals(channel, result["matchVoiceChannel"])
    }
}
