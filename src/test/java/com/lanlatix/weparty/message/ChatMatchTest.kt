package com.lanlatix.weparty.message

import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.message.match.ChatMatchActivity
import com.lanlatix.weparty.message.match.ChatMatchIntentSelectActivity
import com.lanlatix.weparty.message.sessiondetail.SessionDetailActivity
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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The user picks "a woman" on the match page (/chat_match/intent_select) and starts matching;
 * the match screen keeps waiting past the polling interval (3 s) until a woman asks for a match
 * (within the 30 s match timeout), then opens the chat with her.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMatchTest {
    @After
    fun tearDown() = Launcher.stop()

    /** The partner asks the server for a match on a device of her own (she wants a man). */
    private fun partnerAsksForAMatch(partner: Long) {
        val token = Launcher.server.state.signIn(partner, "partner-device").token()
        val body = """{"matchId":1,"matchFemaleOrMale":false}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(Launcher.server.httpUrl() + "match/add_matching")
            .header("token", token).post(body).build()).execute().close()
    }

    @Test
    fun matchWaitsForAPartnerThenOpensTheChat() {
        val partner = Launcher.signIn("match-partner")
        Launcher.server.state.users[partner]!!.profile["gender"] = 2
        Launcher.signIn("match-seeker")

        Router.instance.createRequest(Launcher.app(), "/chat_match/intent_select").start()
        val select = Launcher.follow() as ChatMatchIntentSelectActivity
        // the page counts the people matching and the chances left ('Match people 1234', 'Remain times 5')
        Launcher.waitFor { Launcher.screenText(select).lines().let { l -> l.any { it.matches(Regex("\\d{4} people are matching")) } && l.any { it.matches(Regex("\\d+ chances left")) } } }
        select.binding.contentLayout.femaleIcon.performClick()
        select.binding.contentLayout.matchButton.performClick()
        val matching = Launcher.follow()!!
        assertTrue("$matching", matching is ChatMatchActivity)
        Launcher.waitFor { Launcher.screenText(matching).lines().contains("Matching…") }

        // Nobody to match yet: the screen goes on matching while the clock passes the polling interval.
        val looper = shadowOf(matching.mainLooper)
        repeat(5) { looper.idleFor(Duration.ofSeconds(1)); Launcher.idle(); Thread.sleep(100) }
        partnerAsksForAMatch(partner)

        var chat: android.content.Intent? = null
        Launcher.waitFor {
            looper.idleFor(Duration.ofMillis(200))
            while (chat == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == SessionDetailActivity::class.java.name) chat = next
            }
            chat != null
        }
        assertEquals(partner, chat!!.getLongExtra("extra_to_uid", 0L))
    }
}
