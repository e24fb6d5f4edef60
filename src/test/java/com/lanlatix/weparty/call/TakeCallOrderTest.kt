package com.lanlatix.weparty.call

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.call.match.CallMatchReq
import app.common.data.Result2
import app.lorsafen.LorsaFenApi
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.call.manager.callManager
import com.lanlatix.weparty.module.sound.data.Sound
import com.lanlatix.weparty.room.gift.RoomGiftPanelFragment
import com.lanlatix.weparty.zalrirel.report.SelectReportReasonFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.CallHandlers
import java.time.Duration

/**
 * One user asks for a voice-call match and nobody waits, so the server sends the
 * request out as a call order; another user takes the order as the order float and its
 * notification do (/call/match/take_order), which joins the order's call channel and opens the
 * 1:1 call screen with the order's launcher as the peer, counting the call's length, whom the call's
 * report button reports, and whose end button, confirmed, leaves the call.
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

        // The call's length counts up by the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val time = call.findViewById<TextView>(com.lanlatix.weparty.R.id.spend_time_tv).text.toString()
        assertTrue(time, time.matches(Regex("00:0[45]")))

        // The call's end, gift, report, mic and speaker buttons and its heart show their pictures with a size.
        val ids = listOf(com.lanlatix.weparty.R.id.end_call_iv, com.lanlatix.weparty.R.id.gift_iv, com.lanlatix.weparty.R.id.report_iv, com.lanlatix.weparty.R.id.heart_iv,
            com.lanlatix.weparty.R.id.mic_iv, com.lanlatix.weparty.R.id.speaker_iv)
        Launcher.waitFor { ids.map { call.findViewById<ImageView>(it) }.all { it.drawable != null && it.isShown && it.width > 0 && it.height > 0 } }

        // The mic button shows the open mic while the mic is on, and the closed mic once a tap mutes it.
        val mic = call.findViewById<ImageView>(com.lanlatix.weparty.R.id.mic_iv)
        assertEquals(com.lanlatix.weparty.call.R.drawable.call_mic_open_ic, shadowOf(mic.drawable).createdFromResId)
        mic.performClick()
        Launcher.idle()
        assertEquals(com.lanlatix.weparty.call.R.drawable.call_mic_close_ic, shadowOf(mic.drawable).createdFromResId)

        // The gift button opens the gift panel; a tap above it closes it with the button sound, played
        // through the call's channel.
        call.findViewById<View>(com.lanlatix.weparty.R.id.gift_iv).performClick()
        var gifts: RoomGiftPanelFragment? = null
        Launcher.waitFor { gifts = call.supportFragmentManager.fragments.filterIsInstance<RoomGiftPanelFragment>().firstOrNull(); gifts?.dialog?.isShowing == true }
        gifts!!.requireView().findViewById<View>(com.lanlatix.weparty.R.id.space_view).performClick()
        Launcher.waitFor { gifts!!.dialog?.isShowing != true }
        assertTrue(App.instance.soundPlayer.isPlaying(Sound.BUTTON.soundName))

        // The report button reports the peer.
        call.findViewById<View>(com.lanlatix.weparty.R.id.report_iv).performClick()
        tapRow(call, call.getString(com.lanlatix.weparty.zalrirel.R.string.user_protect_report))
        tapRow(call, call.getString(com.lanlatix.weparty.R.string.common_fraud))
        call.supportFragmentManager.fragments.first { it is SelectReportReasonFragment }.requireView()
            .findViewById<View>(com.lanlatix.weparty.R.id.btn_report).performClick()
        Launcher.waitFor { Launcher.server.state.reports.any { it["reportedUid"] == launcher } }

        // End call asks first; confirmed, the taker leaves the call's channel and the page closes.
        call.findViewById<View>(com.lanlatix.weparty.R.id.end_call_iv).performClick()
        var end: CommonDialog? = null
        Launcher.waitFor {
            end = listOf("EndCallDialog", "RewardEndCallDialog").firstNotNullOfOrNull { call.supportFragmentManager.findFragmentByTag(it) as CommonDialog? }
            end?.dialog?.isShowing == true
        }
        // it asks in words, not the string's name
        fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        assertTrue(texts(end!!.dialog!!.window!!.decorView).contains("End this call?"))
        Launcher.tapText(end!!.dialog!!.window!!.decorView, call.getString(android.R.string.ok))
        Launcher.waitFor { call.isFinishing && Launcher.server.state.rooms[channel]?.members?.containsKey(taker) != true }
    }

    /** Taps the clickable row around the text [text] once one of the call's dialogs shows it. */
    private fun tapRow(call: CallActivity, text: String) {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row: View? = null
        Launcher.waitFor {
            row = call.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .firstNotNullOfOrNull { it.dialog?.window?.decorView?.let(::find) }
            row != null
        }
        while (!row!!.isClickable) row = row!!.parent as View
        row!!.performClick()
    }
}
