/*
 * Gives MediaService a token provider that builds no engine, then starts a join inside the
 * service's own coroutine scope. It moves the main looper's clock to show that the callback hears
 * nothing for 9 s. At 10 s the callback gets exactly one event, "room-1:timeout", and onComplete
 * is not called in that span.
 */
package com.lanlatix.frame.media

import android.app.Application
import android.os.Looper
import app.common.data.Result2
import app.rtc.RtcEngine2
import app.rtc.RtcEventHandler
import app.rtc2.RtcTokenProvider
import com.lanlatix.frame.media.data.RtcType
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Joining a channel: a join the engine never answers is reported to the join's callback as a
 * timeout 10 s after it was issued.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaServiceTest {
    /** No engine is made, so no join ever hears back. */
    private val noEngine = object : RtcTokenProvider {
        override val supported = true
        override fun createRtcEngine(type: RtcType, eventHandler: RtcEventHandler): RtcEngine2? = null
        // The token fetch always succeeds, so the outcome does not depend on the token.
        override suspend fun fetchRtcToken(channelId: String, type: RtcType): Result2<String?> = Result2.Success("token")
    }

    @Test
    fun aJoinThatIsNeverAnsweredTimesOutAfterTenSeconds() {
        val media = MediaService(noEngine)
        val events = mutableListOf<String>()
        // launch runs on MediaService itself, which serves here as the coroutine scope for the
        // join.
        media.launch {
            media.joinChannel("room-1", "token", 7L, callback = object : MediaEventCallback {
                override fun onComplete() {
                    events += "complete"
                }

                override fun onEvent(eventName: String?, eventData: String) {
                    // Each event is recorded as eventName:eventData; the expected "room-1:timeout"
                    // shows that the timeout event carries the channel ID as its name.
                    events += "$eventName:$eventData"
                }
            })
        }
        val looper = shadowOf(Looper.getMainLooper())
        // idleFor advances the looper clock and runs the tasks due within it; at 9 s the timeout
        // is not yet due, and one more second brings it to 10 s.
        looper.idleFor(Duration.ofSeconds(9))
        assertEquals(emptyList<String>(), events)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("room-1:timeout"), events)
    }
}
