package com.lanlatix.frame.network

import android.os.Looper
import app.common.data.Result2
import com.lanlatix.frame.network.data.NetworkSocketMsgSendTimeoutError
import com.lanlatix.weparty.App
import com.lanlatix.weparty.account.SessionEnd
import com.lanlatix.weparty.message.datasource.remote.GroupStatusApi
import com.lanlatix.weparty.message.sessiondetail.InGroupReq
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A socket request whose reply never comes: after the network service's 20 s the app's network
 * config turns the local code 1000 into its send-timeout error; the socket stays usable.
 */
@RunWith(RobolectricTestRunner::class)
class SocketTimeoutTest {
    @After
    fun tearDown() = Launcher.stop()

    /** Sends the request on a worker thread while the main looper's clock moves a second at a time. */
    private fun inGroupStatus(uid: Long): Result2<*> {
        val done = CompletableFuture<Result2<*>>()
        thread { done.complete(runBlocking { App.instance.networkService.create(GroupStatusApi::class.java).getInGroupStatus(InGroupReq(1L, uid, 1)) }) }
        var seconds = 0
        while (!done.isDone) {
            check(seconds++ < 60) { "no answer in time" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        return done.get()
    }

    @Test
    fun lostReplyEndsAsTheSendTimeoutError() {
        val uid = SessionEnd.signedInAtHome("socket-timeout-user")
        Launcher.server.unansweredUris.add("IN_GROUP_STATUS")
        val lost = inGroupStatus(uid)
        assertTrue("got $lost", (lost as? Result2.Failure)?.error is NetworkSocketMsgSendTimeoutError)

        Launcher.server.unansweredUris.clear()
        // Answered with the clock still: moving it a second a turn, a slow reply could meet the 20 s timeout first.
        assertTrue(Launcher.await { App.instance.networkService.create(GroupStatusApi::class.java).getInGroupStatus(InGroupReq(1L, uid, 1)) } is Result2.Success<*>)
    }
}
