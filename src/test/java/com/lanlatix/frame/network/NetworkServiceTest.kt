/*
 * Each test starts a StandInServer, signs uid 4242 in to get a session token, and builds the
 * service from a StandInAppConfig pointing at the server's HTTP and socket URLs. await runs a
 * suspending call on Dispatchers.IO while it pumps the main looper, so work posted there runs
 * while the call is pending. connected waits for CONNECTED before a test sends over the socket.
 * One test covers a socket ping reply, a pushed notification and a ban code; the other covers an
 * HTTP success and an expired-token failure.
 */
package com.lanlatix.frame.network

import android.app.Application
import android.os.Looper
import app.action.UserActionReqData
import app.common.data.Result2
import app.report2.UserActionReporter
import com.lanlatix.frame.statistics.report.setConfigProvider
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.network.PingApi
import com.lanlatix.weparty.network.PingReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.standin.StandInServer

/**
 * The network service against the server stand-in: HTTP calls and socket requests get the
 * stand-in's answers (or its error codes, mapped by the config), pushes reach their observers,
 * and the API host is the one the host manager picks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkServiceTest {
    private lateinit var server: StandInServer
    private lateinit var token: String
    private val uid = 4242L

    @Before
    fun setUp() {
        AppUtil.attachApplication(RuntimeEnvironment.getApplication())
        // Stat reporting gets a config with no report types before the server or any service call
        // runs.
        setConfigProvider { NoStatReports }
        server = StandInServer().start()
        // The config sends this token; clearing server.state.tokens later turns the same token
        // into the 501 case.
        token = server.state.signIn(uid, "device-1").token()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Runs the suspending call off the main thread while the main looper does its posted work. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        // The 10 s wall-clock cap makes a stuck call fail the assert with "no answer in time"
        // instead of hanging the test; getCompleted is only called once that assert has passed.
        val end = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer in time", job.isCompleted)
        return job.getCompleted()
    }

    private fun connected(service: INetworkService): INetworkService {
        // An AtomicReference, because the listener may write the state on a different thread from
        // the one polling inside await.
        val state = AtomicReference<ISocket.ConnectState>()
        service.addConnectStateListener(object : ConnectStateListener {
            override fun onStateChanged(now: ISocket.ConnectState, reason: ISocket.ConnectStateReason) {
                state.set(now)
            }
        })
        service.connect()
        // Polling inside await keeps the main looper running while the socket connects, under the
        // same 10 s cap.
        await { while (state.get() != ISocket.ConnectState.CONNECTED) Thread.sleep(10) }
        return service
    }

    @Test
    fun socketRequestGetsTheReplyAndPushesReachTheirObserver() {
        // The socket must be connected before the ping; the third argument is the host list, here
        // only 127.0.0.1.
        val service = connected(NetworkService.createService(StandInAppConfig(server.httpUrl(), server.socketUrl(), listOf("127.0.0.1"), sessionToken = token, uid = uid)))

        val reply = await { service.create(PingApi::class.java).ping(PingReq(mapOf(), 0)) }
        // The interval of 10_000 comes from the server's ping answer.
        assertEquals(10_000L, ((reply as Result2.Success).data.data)!!.interval)

        val got = CopyOnWriteArrayList<Map<String, Any>>()
        // The subscription is made before the push so the notification has an observer when it
        // arrives.
        service.subscribeNotify(object : TypedMessage<Map<String, Any>>() {
            override fun getMessageType() = "USER_LOGIN_KICK_NOTIFY"
            override fun dispatch(data: Map<String, Any>) {
                got += data
            }
        })
        assertTrue(server.push(uid, "USER_LOGIN_KICK_NOTIFY", mapOf("kickUid" to uid, "kickReason" to 1)))
        await { while (got.isEmpty()) Thread.sleep(10) }
        // The extra idle lets remaining main-thread work finish before the single entry is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        // 1.0 rather than 1: the data is decoded into Map<String, Any>, where Gson reads JSON
        // numbers as Double.
        assertEquals(1.0, got.single()["kickReason"])

        // a banned user's socket calls fail with the server's code, through the config's mapping
        server.state.banned[uid] = "banned"
        val refused = await { service.create(PingApi::class.java).ping(PingReq(mapOf(), 0)) }
        // 538 is the code the server returns for the banned uid, carried through
        // getErrorByServerCode into the ServerError's serverCode.
        assertEquals(538, (refused as Result2.Failure).error.serverCode)
    }

    @Test
    fun httpCallsGetTheEnvelopeOrTheMappedErrorOnTheHostThatWasPicked() {
        val service = NetworkService.createService(StandInAppConfig(server.httpUrl(), server.socketUrl(), listOf("127.0.0.1"), sessionToken = token, uid = uid))
        // getHttpHost returns the server's HTTP URL, so calls go to the host the service picked.
        assertEquals(server.httpUrl(), service.getHttpHost())

        val api = service.create(UserActionReporter::class.java)
        val ok = await { api.reportUserAction(UserActionReqData(4, 0, 1)) }
        assertTrue(ok is Result2.Success<*>)

        // a token that no longer holds: 501 with the server's message, as the config maps it
        server.state.tokens.clear()
        val expired = await { api.reportUserAction(UserActionReqData(4, 0, 1)) }
        val error = (expired as Result2.Failure).error
        // Both the status and the message pass through ServerError(message, status) as the server
        // sent them.
        assertEquals(501, error.serverCode)
        assertEquals("token expired", error.msg)
    }
}
